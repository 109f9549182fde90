/*
 * Lazily builds one shared JobManager configured with exactly one consumer, so jobs passed to
 * addJob run one at a time on that consumer.
 */
package com.meizu.mznfcpay.buscard.job.se;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.meizu.mznfcpay.MeizuPayApp;

public final class SEJobManager {
    public static SEJobManager instance;

    public JobManager jobManager;

    /**
     * synchronized keeps two threads making the first call at once from each building a manager.
     */
    public synchronized static SEJobManager getInstance() {
        if (null == instance) {
            instance = new SEJobManager();
        }
        return instance;
    }

    private SEJobManager() {
        Configuration.Builder builder = new Configuration.Builder(MeizuPayApp.get());
        builder.maxConsumerCount(1).minConsumerCount(1).id("SEJobManager");
        jobManager = new JobManager(builder.build());
    }

    public void addJob(Job job) {
        // Returns without waiting; the job is added on a background thread.
        jobManager.addJobInBackground(job);
    }
}
