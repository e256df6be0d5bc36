/* Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this program uses. */
package com.jess.arms.http.imageloader;

/** The image loader the AppComponent hands out; nothing here loads through it (ImageLoaderUtil does). */
public final class ImageLoader {
}
