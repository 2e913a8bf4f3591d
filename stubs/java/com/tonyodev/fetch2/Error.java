// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry serves: only
// the members this app calls, downloading over HTTP for real.
package com.tonyodev.fetch2;

/** Why a download failed: the HTTP status line, or the exception that stopped it. */
public final class Error {
    private final String httpResponse;
    private final Throwable throwable;

    Error(String httpResponse, Throwable throwable) {
        this.httpResponse = httpResponse;
        this.throwable = throwable;
    }

    public String getHttpResponse() {
        return httpResponse;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
