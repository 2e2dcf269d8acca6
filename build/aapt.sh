#!/usr/bin/env bash
# Makes R.java for the app, for its other R packages and for each library that reads its own R, and the resource
# package (resources.ap_) that Robolectric loads. $1: the app module's target folder.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
command -v aapt >/dev/null || { apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null; }
libs=$root/build/deps/target/aar
fix=$out/libres
rm -rf "$fix" "$out/generated-sources/r"
mkdir -p "$fix" "$out/generated-sources/r"
# The app's R under its other package names.
pk=(resources res com.valvirex.wallet.barclays com.valvirex.velmedex)
res=(-S "$root/src/main/res")
for d in "$libs"/*/; do
  n=$(basename "$d")
  [ -s "$d/R.txt" ] && pk+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$fix/$n"
  res+=(-S "$fix/$n")
done
# aapt 10 knows no android:lStar (API 31: R gets it back below), no <id> tag, no format on android: attrs and no
# dimen without a unit.
grep -rlE 'android:lStar|<id name=|<attr format="[a-z|]*" name="android:|<dimen name="[^"]*">[0-9.]+<' "$fix" --include=*.xml |
  xargs -r sed -i -E '/android:lStar/d; s#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g;
    s#<attr format="[a-z|]*" name="(android:[^"]*)"#<attr name="\1"#g;
    s#<dimen name="([^"]*)">([0-9.]+)</dimen>#<item name="\1" type="dimen" format="float">\2</item>#g'
# material 1.4.0 layouts name these ids before any layout declares them.
mkdir -p "$fix/ids/values"
cat > "$fix/ids/values/ids.xml" <<'X'
<?xml version="1.0" encoding="utf-8"?>
<resources>
  <item type="id" name="material_clock_period_am_button"/>
  <item type="id" name="material_timepicker_ok_button"/>
</resources>
X
res+=(-S "$fix/ids")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$out/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  --extra-packages "$(printf '%s\n' "${pk[@]}" | sort -u | grep -vx com.valvirex.mobile.gap | paste -sd:)" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
python3 "$root/build/lstar.py" "$out/generated-sources/r"
rm -rf "$out/r-classes"
mkdir -p "$out/classes" "$out/r-classes" "$out/test-classes/com/android/tools"
javac -nowarn -J-Xmx4g -d "$out/r-classes" $(find "$out/generated-sources/r" -name R.java)
cp -r "$out/r-classes/." "$out/classes/"
printf 'android_resource_apk=%s\n' "$out/resources.ap_" > "$out/test-classes/com/android/tools/test_config.properties"
