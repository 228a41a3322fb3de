package com.bytedance.ies.bullet.kit.web

import com.bytedance.ies.bullet.core.kit.IKitApi

/** The web kit: renders http(s) pages in a WebView. */
interface IWebKitApi : IKitApi<IWebKitSettingsProvider, IWebKitDelegatesProvider, IWebKitContainerApi, IWebKitGlobalSettingsProvider>
