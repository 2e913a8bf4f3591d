/*
 * Callback through which WebTask hands a request's outcome back to its caller.
 */
package com.welvafen.koreanvasa.API;

public interface WebCompleteTask {
    void onComplete(String response, int taskCode);
}
