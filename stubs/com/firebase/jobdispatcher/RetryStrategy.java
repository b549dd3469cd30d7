// Stand-in for firebase-jobdispatcher's RetryStrategy: jobs are never retried.
package com.firebase.jobdispatcher;

public class RetryStrategy {
    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy();
}
