// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry serves: only
// the members this app calls, downloading over HTTP for real.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
