package model;

import work.Constraints;

// Stands in for WorkManager's WorkSpec under the name the code writes: the spec of a request
// being built. Its constraints reach the real builder when the request is built.
public final class WorkSpec {

    public Constraints constraints;
}
