// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry serves: only
// the members this app calls, downloading over HTTP for real.
package com.tonyodev.fetch2;

public final class Download {
    private final Request request;

    Download(Request request) {
        this.request = request;
    }

    public String getUrl() {
        return request.url;
    }

    public String getFile() {
        return request.file;
    }
}
