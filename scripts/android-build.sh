#!/usr/bin/env bash
# Android part of the Maven build (called by pom.xml in generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aars (classes to target/classes, res to aapt), compiles
# the resources with Debian's aapt into R classes and resources.ap_, lays out the source tree that
# the compilers read (src/main/java and stubs, less the pom's exclusion list) and tells Robolectric
# where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$1
framework=$2
excluded=$3
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/android $t/android-test/com/android/tools

resdirs=() packages=(com.calvodex.oputils.core com.calvodex.wifimonitor)
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar) dir=$t/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d $t/classes
    done
    # Debian's aapt v1 reads neither <id name="x"/> in values files nor a format on android: attrs.
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's|<id name="([^"]*)" */>|<item type="id" name="\1"/>|g' -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
      -e 's|<dimen name="([^"]*)">([0-9.]+%)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
    # nor resources for APIs past its framework-res (29),
    [ -d "$dir/res" ] && find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
    # nor <macro>,
    [ -d "$dir/res" ] && python3 scripts/expand-macros.py "$dir/res"
    # nor android:lStar, which its framework-res (API 29) lacks; R gets that index from app:lStar below.
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<attr name="android:lStar"/>||g' {} +
    # nor a reference to an id that the layout declares further down.
    [ -d "$dir/res" ] && find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  fi
  if [ -d "$dir/res" ]; then
    resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# aapt runs twice: the second run pins the ids that the committed R classes give (scripts/pin-ids.py).
mkdir -p $t/android/pins/values && rm -f $t/android/pins/values/public.xml
for pass in 1 2; do
  rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $t/android/pins \
    "${resdirs[@]}" -A src/main/assets -I "$framework" -J $t/generated-sources/r -F $t/android/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
  if [ $pass = 2 ]; then
    grep -rl --include=R.java 'ColorStateListItem_lStar = ' $t/generated-sources/r | xargs -r sed -i -E \
      's|( *)public static( final)? int ColorStateListItem_lStar = ([0-9]+);|&\n\1public static\2 int ColorStateListItem_android_lStar = \3;|'
  fi
  [ $pass = 2 ] || python3 scripts/pin-ids.py $t/generated-sources/r/com/calvodex/oputils/R.java \
    $t/android/pins/values/public.xml $(grep -rl --include=R.java '^public final class R' src/main/java)
done

# The compilers' source tree: links to every source file that the exclusion list leaves in.
rm -rf $t/src && mkdir -p $t/src
for root in src/main/java stubs $t/generated-sources/r; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r rel; do
    for pattern in $excluded; do [[ $rel == $pattern ]] && continue 2; done
    mkdir -p "$t/src/$(dirname "$rel")"
    ln -sf "$(realpath "$root/$rel")" "$t/src/$rel"
  done
done

cat > $t/android-test/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$t/android/resources.ap_
android_custom_package=com.calvodex.oputils
PROPS
