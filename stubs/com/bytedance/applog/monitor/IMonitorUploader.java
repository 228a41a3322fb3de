// Stand-in for the maker's applog monitor SDK (not served by any registry): the app's uploader of
// applog health data. Nothing is uploaded by this stand-in, so the type carries no member.
package com.bytedance.applog.monitor;

public interface IMonitorUploader {
}
