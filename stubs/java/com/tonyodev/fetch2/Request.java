// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry serves: only
// the members this app calls, downloading over HTTP for real.
package com.tonyodev.fetch2;

import java.util.HashMap;
import java.util.Map;

/** One file to fetch from url into the file path. */
public class Request {
    final String url;
    final String file;
    final Map<String, String> headers = new HashMap<>();

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public void setPriority(Priority priority) {
    }

    public void setNetworkType(NetworkType networkType) {
    }

    public void setGroupId(int groupId) {
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }
}
