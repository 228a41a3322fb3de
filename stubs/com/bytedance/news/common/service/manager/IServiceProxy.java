// Stand-in for the maker's service manager SDK (not served by any registry): the generated
// <Interface>__ServiceProxy that names and builds a service's implementation.
package com.bytedance.news.common.service.manager;

import java.util.Map;

public interface IServiceProxy<T> {

    /** Puts interface name -> implementation class name. */
    void collectService(Map<String, String> services);

    T newInstance();
}
