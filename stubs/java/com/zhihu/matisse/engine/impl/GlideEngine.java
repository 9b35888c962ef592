// Stand-in for the unserved library com.zhihu.matisse: the thumbnail loader of its in-app gallery.
package com.zhihu.matisse.engine.impl;

/** The pick is made in the host's picker, which draws its own thumbnails; this engine is only handed over. */
public class GlideEngine {
}
