// Stand-in for the maker's service manager SDK (not served by any registry): marks a service
// interface that ServiceManager resolves.
package com.bytedance.news.common.service.manager;

public interface IService {
}
