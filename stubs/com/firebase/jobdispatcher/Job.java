// Stand-in for firebase-jobdispatcher's Job: keeps only the service and its extras; timing, constraints and retries are ignored.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public class Job {
    final Class<? extends JobService> service;
    final Bundle extras;

    private Job(Builder builder) {
        service = builder.service;
        extras = builder.extras;
    }

    public static class Builder {
        private Class<? extends JobService> service;
        private Bundle extras;

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            return this;
        }

        public Builder setTag(String tag) {
            return this;
        }

        /**
         * Ignored: each scheduled job starts its service anew.
         */
        public Builder setReplaceCurrent(boolean replaceCurrent) {
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            return this;
        }

        public Builder setConstraints(int... constraints) {
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            return this;
        }

        /**
         * No check: a missing service or tag passes, where the real builder throws.
         */
        public Job build() {
            return new Job(this);
        }
    }
}
