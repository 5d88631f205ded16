package com.quatavia.core.modules.imageViewer

/**
 * What ImageViewerFragment shows: images (URLs, relative ones on the current host), starting at
 * position. title is the share subject; names[i] is the file name a download of images[i] gets
 * and downloads[i] the URL it fetches, both defaulting from images[i].
 */
data class ModelImage(
    val title: String?,
    val images: MutableList<String>,
    val names: List<String>?,
    val downloads: List<String>?,
    val position: Int
)
