#!/usr/bin/env bash
# Unpacks each AAR in $1/aars: its classes.jar and libs/*.jar into $1/classes, and its res, AndroidManifest.xml
# and R.txt into $1/aar/<name>/, for the app module's class path and for aapt.
set -euo pipefail
command -v unzip >/dev/null || { apt-get update -qq && apt-get install -y -qq unzip >/dev/null; }
t=$1
[ -f "$t/aar/.done" ] && [ "$t/aar/.done" -nt "$(dirname "$0")/pom.xml" ] && exit 0
rm -rf "$t/aar"; mkdir -p "$t/aar" "$t/classes"
for f in "$t"/aars/*.aar; do
  n=$(basename "$f" .aar); d=$t/aar/$n
  mkdir -p "$d"
  unzip -qo "$f" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' -d "$t/classes" 2>/dev/null || true
  done
  rm -rf "$d/classes.jar" "$d/libs"
done
touch "$t/aar/.done"
