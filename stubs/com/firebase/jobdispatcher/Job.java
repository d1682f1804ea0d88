// Stand-in for Firebase JobDispatcher, which no registry here serves: a job and the service that
// runs it. The tag names a job to the device's scheduler; with none here, nothing keeps it.
package com.firebase.jobdispatcher;

public class Job {
    final Class<? extends JobService> service;

    private Job(Builder builder) {
        service = builder.service;
    }

    public static class Builder {
        private Class<? extends JobService> service;

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
