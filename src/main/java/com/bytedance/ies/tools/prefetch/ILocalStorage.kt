package com.bytedance.ies.tools.prefetch

/** Where the web prefetcher keeps its results between runs. */
interface ILocalStorage
