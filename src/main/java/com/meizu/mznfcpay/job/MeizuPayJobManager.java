package com.meizu.mznfcpay.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.birbit.android.jobqueue.config.Configuration;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.job.se.AbsSeAccessJob;

/**
 * Process-wide singleton. Double-checked locking depends on instance being volatile.
 */
public final class MeizuPayJobManager {
    public JobManager jobManager;
    public volatile static MeizuPayJobManager instance;

    private MeizuPayJobManager() {
        Configuration.Builder builder = new Configuration.Builder(MeizuPayApp.get());
        builder.e(3).f(1).d(3).b(120).c("MeizuPayJobManager");
        jobManager = new JobManager(builder.a());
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
        jobManager.c(job);
    }

    /**
     * SE-access jobs are rejected here because they belong on SEJobManager. A null job passes this
     * check.
     */
    public final void checkJob(Job job) {
        if (job != null && (job instanceof AbsSeAccessJob)) {
            throw new IllegalArgumentException("MeizuPayJobManager can not accept a SE-related job, use SEJobManager instead");
        }
    }

    /**
     * Matches the tags that job constructors register through getTag(). Jobs with any of the given
     * tags are cancelled.
     */
    public void cancelByTags(String... tags) {
        jobManager.d(null, TagConstraint.ANY, tags);
    }
}
