/*
 * Lazily built singleton that owns one job queue for general jobs, rejects SE-access jobs and
 * cancels queued jobs by tag. Creation uses double-checked locking on a volatile field.
 */
package com.meizu.mznfcpay.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.birbit.android.jobqueue.config.Configuration;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.job.se.AbsSeAccessJob;

public final class MeizuPayJobManager {
    public JobManager jobManager;
    public volatile static MeizuPayJobManager instance;

    private MeizuPayJobManager() {
        Configuration.Builder builder = new Configuration.Builder(MeizuPayApp.get());
        // Runs one to three consumer threads, adds a consumer when pending jobs exceed three per
        // consumer, and keeps idle consumers alive 120 seconds.
        builder.maxConsumerCount(3).minConsumerCount(1).loadFactor(3).consumerKeepAlive(120).id("MeizuPayJobManager");
        jobManager = new JobManager(builder.build());
    }

    public static MeizuPayJobManager getInstance() {
        if (instance == null) {
            synchronized (MeizuPayJobManager.class) {
                if (instance == null) {
                    instance = new MeizuPayJobManager();
                }
            }
        }
        return instance;
    }

    public void addJob(Job job) {
        checkJob(job);
        jobManager.addJobInBackground(job);
    }

    public final void checkJob(Job job) {
        if (job != null && (job instanceof AbsSeAccessJob)) {
            throw new IllegalArgumentException("MeizuPayJobManager can not accept a SE-related job, use SEJobManager instead");
        }
    }

    public void cancelByTags(String... tags) {
        // No completion callback; ANY cancels jobs carrying at least one given tag, such as the
        // TAG each job adds in its constructor.
        jobManager.cancelJobsInBackground(null, TagConstraint.ANY, tags);
    }
}
