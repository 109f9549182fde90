package com.meizu.mlink.sdk.concurrent;

import com.meizu.mlink.exception.EmptyValueException;
import com.meizu.mlink.exception.OperationTimeoutException;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

import timber.log.Timber;

/**
 * One-shot result holder that a producer fills by calling complete or fail and a consumer reads
 * through get or await. A single-count latch lets the waiting thread return as soon as either call
 * is made. await runs the pre-actions, waits up to the timeout, then settles the outcome in a
 * fixed order: a recorded error, then a stored value, then the fallback supplier, and finally
 * OperationTimeoutException. Every registered consumer is told the outcome, receiving null on
 * error or empty.
 */
public class CompletableSupplier<T> implements Supplier<T> {
    public T value;
    public RuntimeException error;

    public CountDownLatch latch = new CountDownLatch(1);

    /**
     * Default wait for get, in milliseconds (20000 ms = 20 s).
     */
    public long timeout = 20000L;

    public Supplier<T> supplier;

    public List<Consumer<T>> consumers = new LinkedList<>();
    public List<Runnable> preActions = new LinkedList<>();

    public void complete(T value) {
        Timber.tag("CompletableSupplier").d("complete(value) emitted in CompletableSupplier " + value);
        // A null value is treated as a failure, so await never returns null.
        if (value == null) {
            fail(new EmptyValueException());
            return;
        }
        this.value = value;
        latch.countDown();
    }

    public void failUnknown() {
        this.fail(new CompletionException("Unknown Exception", null));
    }

    public void fail(RuntimeException ex) {
        Timber.tag("CompletableSupplier").d("error emitted in CompletableSupplier " + ex);
        // A null exception still releases the latch but records no error, so await goes on to the
        // value and supplier checks.
        if (ex != null) {
            error = ex;
        }
        latch.countDown();
    }

    public T await(long timeout, TimeUnit unit) {
        // Pre-actions run on the awaiting thread before the wait begins, and again on every later
        // call.
        preActions.forEach(new PreActionRunner());

        try {
            // The boolean result is ignored, so a timeout and a release are handled alike by the
            // checks below.
            latch.await(timeout, unit);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag so callers can still see it; the outcome checks run as
            // usual.
            Thread.currentThread().interrupt();
        }

        // An error wins even if a value was also stored, for example when complete follows fail.
        if (error != null) {
            consumers.forEach(new ErrorConsumerNotifier());
            throw error;
        }

        if (value != null) {
            consumers.forEach(consumer -> consumer.accept(value));
            return value;
        }

        // The fallback supplier is consulted only when nothing was delivered within the timeout.
        if (supplier != null) {
            value = supplier.get();
        }

        if (value != null) {
            consumers.forEach(consumer -> consumer.accept(value));
            return value;
        }

        consumers.forEach(new EmptyConsumerNotifier());

        throw new OperationTimeoutException();
    }

    public CompletableSupplier<T> setSupplier(Supplier<T> supplier) {
        this.supplier = supplier;
        return this;
    }

    public CompletableSupplier<T> setTimeout(long time) {
        timeout = time;
        return this;
    }

    @Override
    public T get() {
        return await(timeout, TimeUnit.MILLISECONDS);
    }

    public CompletableSupplier<T> addPreAction(Runnable action) {
        preActions.add(action);
        return this;
    }

    public CompletableSupplier<T> addConsumer(Consumer<T> consumer) {
        consumers.add(consumer);
        return this;
    }
}
