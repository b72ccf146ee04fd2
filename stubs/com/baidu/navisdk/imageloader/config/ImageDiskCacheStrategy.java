package com.baidu.navisdk.imageloader.config;

/**
 * Stand-in for Baidu navigation SDK's ImageDiskCacheStrategy: what the image loader keeps on disk.
 */
public enum ImageDiskCacheStrategy {
    /** Keep the downloaded source data. */
    SOURCE
}
