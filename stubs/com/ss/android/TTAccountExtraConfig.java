// Stand-in for the maker's passport SDK (not served by any registry): optional extra settings given
// to TTAccountInit.setExtraConfig (the caller sets none).
package com.ss.android;

public class TTAccountExtraConfig {
}
