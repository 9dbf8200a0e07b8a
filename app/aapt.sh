#!/bin/bash
# Resource step for a module (run by exec-maven-plugin in generate-sources).
#   aapt.sh <exploded-aars-dir> <module-basedir> <out-dir>
# Produces: <out>/r/**/R.java (app package + every AAR package), <out>/resources.ap_ (binary resources apk),
#           <out>/test-config/com/android/tools/test_config.properties (for Robolectric, binary mode)
set -euo pipefail
AARS=$1; MOD=$2; OUT=$3
FW=/usr/share/android-framework-res/framework-res.apk   # API 29 (Debian android-framework-res)
rm -rf "$OUT"; mkdir -p "$OUT/r" "$OUT/res-libs" "$OUT/assets" "$OUT/test-config/com/android/tools"
S=(); PK=""
for d in "$AARS"/*/; do
  n=$(basename "$d"); [ -d "$d/res" ] || continue
  cp -r "$d/res" "$OUT/res-libs/$n"
  S+=(-S "$OUT/res-libs/$n")
  PK="$PK:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
# aapt 10 (v1) cannot read some aapt2-era constructs found in AAR res: rewrite them.
find "$OUT/res-libs" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g'
# android:lStar is API 31 (core >= 1.7): the styleable keeps a same-named slot (R.styleable.ColorStateListItem_android_lStar
# still exists for core's code); the attribute is dropped from color state lists.
find "$OUT/res-libs" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#android:lStar="[^"]*"##g'
find "$OUT/res-libs" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
# aapt 10 has no res/navigation type: compile navigation graphs as res/xml and alias them as R.navigation below.
APPRES=(); NAV=()
if [ -d "$MOD/src/main/res" ]; then
  cp -r "$MOD/src/main/res" "$OUT/res-app"; APPRES=(-S "$OUT/res-app")
  if [ -d "$OUT/res-app/navigation" ]; then
    mkdir -p "$OUT/res-app/xml"
    for f in "$OUT/res-app/navigation"/*.xml; do NAV+=("$(basename "$f" .xml)"); mv "$f" "$OUT/res-app/xml/"; done
    rmdir "$OUT/res-app/navigation"
    grep -rl '@navigation/' "$OUT/res-app" | xargs -r sed -i 's#@navigation/#@xml/#g'
  fi
fi
aapt package -f -m --auto-add-overlay \
  -M "$MOD/src/main/AndroidManifest.xml" "${APPRES[@]}" "${S[@]}" \
  -I "$FW" -J "$OUT/r" --extra-packages "${PK#:}" -F "$OUT/resources.ap_"
if [ ${#NAV[@]} -gt 0 ]; then
  CLS="    public static final class navigation {"; for n in "${NAV[@]}"; do CLS="$CLS public static final int $n = R.xml.$n;"; done; CLS="$CLS }"
  find "$OUT/r" -name R.java -print0 | while IFS= read -r -d '' r; do sed -i '$ d' "$r"; printf '%s\n}\n' "$CLS" >> "$r"; done
fi
PKG=$(grep -o 'package="[^"]*"' "$MOD/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
cat > "$OUT/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MOD/src/main/AndroidManifest.xml
android_merged_resources=$OUT/res-libs
android_merged_assets=$OUT/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
