/*
 * Wraps an Android Handler so that queued messages hold posted Runnables only weakly. wrapRunnable
 * puts each Runnable in a ChainedRef node linked after a fixed head node. The chain holds the
 * Runnable strongly, so it stays alive as long as the WeakHandler does, while the queue holds only
 * the node's WeakRunnable. When a WeakRunnable runs, it unlinks its node and then runs its target.
 * removeCallbacks finds the node by identity, unlinks it and removes its WeakRunnable from the
 * queue. One ReentrantLock, shared by all nodes, guards every link change.
 */
package com.meizu.mznfcpay.common.component;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meizu.mznfcpay.common.util.MeizuPayRunningException;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 以弱引用持有Runnable的Handler包装类
 */
public class WeakHandler {
    /**
     * A doubly linked node that holds a posted Runnable strongly; the head node built by the
     * constructors holds null and marks where the chain starts.
     */
    public static class ChainedRef {
        public Lock lock;
        public ChainedRef next;
        public ChainedRef previous;
        
        public final Runnable runnable;
        public final WeakRunnable weakRunnable;
        
        public ChainedRef(Lock lock, Runnable Runnable) {
            this.runnable = Runnable;
            this.lock = lock;
            this.weakRunnable = new WeakRunnable(new WeakReference<Runnable>(Runnable), new WeakReference<ChainedRef>(this));
        }
        
        /**
         * Inserts directly after this node: head→A becomes head→B→A after addAfter(B), so the
         * newest post sits first.
         */
        public void addAfter(ChainedRef chainedRef) {
            lock.lock();
            try {
                ChainedRef existedNext = this.next;
                
                if(existedNext != null) {
                    existedNext.previous = chainedRef;
                }
                
                chainedRef.next = existedNext;
                this.next = chainedRef;
                chainedRef.previous = this;
            } finally {
                lock.unlock();
            }
        }
        
        /**
         * Joins the two neighbours to each other and clears both links; calling it on a node that
         * is already detached changes nothing.
         */
        public WeakRunnable unlink() {
            lock.lock();
            try {
                if(previous != null) {
                    previous.next = next;
                }
                
                if(next != null) {
                    next.previous = previous;
                }
                
                this.previous = null;
                this.next = null;
            }finally {
                lock.unlock();
            }
            
            return weakRunnable;
        }
        
        /**
         * Scans from the node after this one and unlinks the first match by reference, so a
         * Runnable posted twice needs two calls. The inner unlink takes the lock again, which
         * works because the lock is reentrant.
         */
        public WeakRunnable unlinkRunnable(Runnable runnable) {
            lock.lock();
            try {
                ChainedRef oneToScan = this.next;
                while(oneToScan != null) {
                    if(oneToScan.runnable == runnable) {
                        return oneToScan.unlink();
                    }
                    oneToScan = oneToScan.next;
                }
            }finally {
                lock.unlock();
            }
            
            return null;
        }
    }
    
    public static class WeakRunnable implements Runnable {
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<ChainedRef> chainRef;
        
        public WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<ChainedRef> chainRef) {
            this.runnableRef = runnableRef;
            this.chainRef = chainRef;
        }
        
        @Override
        public void run() {
            Runnable Runnable = runnableRef.get();
            ChainedRef chainedRef = chainRef.get();
            
            // Unlinking first drops the chain's strong hold, even when the target has already been
            // collected.
            if(chainedRef != null) {
                chainedRef.unlink();
            }
            
            if(Runnable != null) {
                Runnable.run();
            }
        }
    }
    
    public static class ExecHandler extends Handler {
        
        public final WeakReference<Handler.Callback> callbackRef = null; 
        
        public ExecHandler() {
        }
        
        public ExecHandler(Looper looper) {
            super(looper);
        }
        
        @Override
        public void handleMessage(Message msg) {
            // Messages reach the callback held weakly in callbackRef; they are dropped while
            // either the reference or its target is absent.
            if (callbackRef == null) {
                return;
            }
            Handler.Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }
    
    public final ChainedRef chain;
    public final ExecHandler handler;
    public final Handler.Callback callback;
    
    public Lock lock = new ReentrantLock();
    
    public WeakHandler() {
        chain = new ChainedRef(lock, null);
        callback = null;
        handler = new ExecHandler();
    }
    
    public WeakHandler(Looper looper) {
        chain = new ChainedRef(lock, null);
        callback = null;
        handler = new ExecHandler(looper);
    }
    
    final public boolean post(Runnable runnable) {
        // Posts the weak wrapper instead of the Runnable, so the queue alone never keeps the
        // Runnable alive.
        return handler.post(wrapRunnable(runnable));
    }
    
    final public boolean postDelayed(Runnable runnable, long delayMills) {
        return handler.postDelayed(wrapRunnable(runnable), delayMills);
    }
    
    final public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }
    
    final public void removeCallbacks(Runnable runnable) {
        WeakRunnable weakRunnable = chain.unlinkRunnable(runnable);

        if (weakRunnable != null) {
            handler.removeCallbacks(weakRunnable);
        }
    }
    
    final public WeakRunnable wrapRunnable(Runnable runnable) {
        // A null Runnable throws MeizuPayRunningException before anything is linked.
        if (runnable == null) {
            throw new MeizuPayRunningException("Runnable can't be null");
        }
        
        ChainedRef newRef = new ChainedRef(lock, runnable);
        this.chain.addAfter(newRef);
        
        WeakRunnable wr = newRef.weakRunnable;
        return wr;
    }
}
