/*
 * Callbacks for an update: a progress value, the saved file path on success, or an error.
 */
package com.belnorex.base.update;

public interface UpdateProgressListener {
    void update(int progress);

    void success(String path);

    void error();
}
