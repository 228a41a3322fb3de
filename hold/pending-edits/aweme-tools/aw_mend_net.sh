#!/bin/bash
# mend network annotation names in the given files (see brief: network.http.* = the fork's annotations)
for f in "$@"; do
  sed -i -E \
    -e 's/^import network\.client\.call\.adapter\.future\.ApiFuture(;?)$/import com.google.common.util.concurrent.ListenableFuture\1/' \
    -e 's/\bApiFuture</ListenableFuture</g' \
    -e 's/^import network\.http\.HttpGet$/import com.bytedance.retrofit2.http.GET/' \
    -e 's/^import network\.http\.HttpPost$/import com.bytedance.retrofit2.http.POST/' \
    -e 's/^import network\.http\.QueryParam$/import com.bytedance.retrofit2.http.Query/' \
    -e 's/^import network\.http\.FormEncoded$/import com.bytedance.retrofit2.http.FormUrlEncoded/' \
    -e 's/^import network\.http\.FormField$/import com.bytedance.retrofit2.http.Field/' \
    -e 's/@HttpGet\b/@GET/g; s/@HttpPost\b/@POST/g; s/@QueryParam\b/@Query/g; s/@FormEncoded\b/@FormUrlEncoded/g; s/@FormField\b/@Field/g' \
    -e 's/^import retrofit2\.http\./import com.bytedance.retrofit2.http./' \
    -e 's/^import l\.e\.f_2(;?)$/import com.bytedance.retrofit2.http.GET\1/; s/^import l\.e\.t(;?)$/import com.bytedance.retrofit2.http.Query\1/; s/^import l\.e\.e_2(;?)$/import com.bytedance.retrofit2.http.FormUrlEncoded\1/' \
    -e 's/@f_2\(/@GET(/g; s/@t\("/@Query("/g; s/^(\s*)@e_2$/\1@FormUrlEncoded/; s/\be\.i\.a\.f\.a\.f_2</com.google.common.util.concurrent.ListenableFuture</g' \
    -e 's/^import e\.i\.a\.f\.a\.f_2(;?)$/import com.google.common.util.concurrent.ListenableFuture\1/' \
    "$f"
  if grep -q '^import com.google.common.util.concurrent.ListenableFuture' "$f"; then sed -i -E 's/([:(,<] *)f_2</\1ListenableFuture</g' "$f"; fi
done
