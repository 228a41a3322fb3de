#!/usr/bin/env bash
# Android resource step of the Maven build (no Gradle here): unpacks the AARs that Maven copied to
# target/aar-files, puts their classes on the class path (target/aar-classes, copied into a fresh target/classes), and runs Debian's aapt
# once to build target/resources.ap_ and every R class, then writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
T=target
mkdir -p $T/aar $T/aar-classes $T/generated-sources/r $T/test-classes/com/android/tools
FW=/usr/share/android-framework-res/framework-res.apk
[ -f $FW ] || { echo "missing $FW: apt-get install aapt android-framework-res" >&2; exit 1; }

pkgs=()
resdirs=()
# Jetify.java rewrites support-library names to AndroidX (ASM from the local Maven repository)
jetify() {
  local repo="${MAVEN_REPO:-$HOME/.m2/repository}/org/ow2/asm" v
  v=$(ls "$repo/asm-commons" | sort -V | tail -1)
  java -cp "$repo/asm/$v/asm-$v.jar:$repo/asm-commons/$v/asm-commons-$v.jar" build-tools/Jetify.java "$@"
}
for aar in $T/aar-files/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      case "$name" in
        refresh-*)
          # SmartRefreshLayout 2.x is published against the support library: jetify its classes
          unzip -q -o "$dir/classes.jar" -d "$dir/classes" -x 'META-INF/*' >/dev/null 2>&1 || true
          jetify "$dir/classes"
          cp -r "$dir/classes/." $T/aar-classes/ ;;
        *) unzip -q -o "$dir/classes.jar" -d $T/aar-classes -x 'META-INF/*' 2>/dev/null || true ;;
      esac
    fi
    # Kotlin finds an AAR's top-level functions (liveData, viewModels, findNavController...) through its .kotlin_module
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d $T/aar-classes 2>/dev/null || true
    for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d $T/aar-classes -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$dir/res" ]; then
      # this aapt (Android 10) rejects <id name=".."/> and attributes newer than its framework
      find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e '/<item name="android:lStar"/d' -e '/<attr name="android:lStar"\/>/d' -e 's/ android:lStar="[^"]*"//g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
      find "$dir/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E -e 's/ android:lStar="[^"]*"//g' -e 's#"@id/#"@+id/#g'
    fi
    touch "$dir/.unpacked"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$dir/res" ] && pkgs+=("$p")
done

# the app's own module packages that import an R (one id space for all)
while read -r p; do [ -n "$p" ] && pkgs+=("$p"); done < build-tools/r-packages.txt
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
# this aapt predates the navigation resource type: the graphs of res/navigation are compiled as xml
# resources (layouts name them @xml/...), and each R class gets a navigation class with their ids
navres=()
rm -rf $T/res-navigation
if [ -d src/main/res/navigation ]; then
  mkdir -p $T/res-navigation/xml
  cp src/main/res/navigation/*.xml $T/res-navigation/xml/
  navres=(-S $T/res-navigation)
fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --ignore-assets '!.svn:!.git:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*.scc:*~:<dir>navigation' \
  -M src/main/AndroidManifest.xml -S src/main/res "${navres[@]}" "${resdirs[@]}" "${assets[@]}" \
  -I $FW -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
if [ ${#navres[@]} -gt 0 ]; then
  navnames=$(ls src/main/res/navigation | sed -n 's/\.xml$//p' | paste -sd'|' -)
  find $T/generated-sources/r -name R.java -print0 | xargs -0 -r perl -0pi -e '
    my $names = "'"$navnames"'";
    if (/public static (final )?class xml \{(.*?)\n    \}/s) {
      my ($fin, $body) = ($1 // "", $2);
      my @f = grep { /\b(?:$names)\s*=/ } split /\n/, $body;
      s/(public static (?:final )?class xml \{)/public static ${fin}class navigation {\n@{[join "\n", @f]}\n    }\n    $1/ if @f;
    }'
fi

# core's ColorStateListItem_android_lStar (API 31 attribute, unknown to this aapt): the app attr lStar stands in
find $T/generated-sources/r -name R.java -print0 | xargs -0 -r sed -i -E \
  's#^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar=\3;#'

# the AARs' classes go on the class path through target/classes, which starts from them on each build, so
# that no class of a file moved out of the source roots lingers there from an earlier build
rm -rf $T/classes && mkdir -p $T/classes && cp -al $T/aar-classes/. $T/classes/

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.bytedance.byteautoservice
PROPS
