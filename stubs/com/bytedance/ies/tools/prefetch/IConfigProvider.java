// Stand-in for the maker's IES web prefetch SDK (not served by any registry): where the prefetch
// processor reads its config, as JSON texts.
package com.bytedance.ies.tools.prefetch;

import java.util.List;

public interface IConfigProvider {
    List<String> getConfigString();
}
