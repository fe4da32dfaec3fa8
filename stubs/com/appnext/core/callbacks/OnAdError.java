// Stand-in for the Appnext SDK, which can't be had here (see README.md): only the members this
// app calls. Loads report later on the main thread; an empty placement id fails to load.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
