#!/bin/bash
# android-prepare.sh PROJECT_DIR AAR_FILES_DIR WORK_DIR CLASSES_DIR
#  PROJECT_DIR   : the checkout; src/main holds AndroidManifest.xml, res/ and java/, tools/ the id list and staged-out.txt
#  AAR_FILES_DIR : where maven-dependency-plugin:copy-dependencies put the .aar files (repository layout)
#  WORK_DIR      : gets aars/ (unpacked), res-app/ (app res + pinned ids), r/ (R.java), resources.ap_,
#                  config/ (test_config.properties) and staged/ (the sources that are built)
#  CLASSES_DIR   : every AAR's classes.jar and libs/*.jar are unzipped here (target/classes)
set -euo pipefail
PROJ=$(cd "$1" && pwd); APP=$PROJ/src/main; AARF=$(cd "$2" && pwd); mkdir -p "$3" "$4"; WORK=$(cd "$3" && pwd); CLS=$(cd "$4" && pwd)

# Staged sources: every file of src/main/java but those that tools/staged-out.txt lists (paths below src/main/java)
rm -rf "$WORK/staged"; mkdir -p "$WORK/staged"
(cd "$APP/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | LC_ALL=C sort) \
  | grep -vxF -f <(grep -v '^#' "$PROJ/tools/staged-out.txt" | sed '/^$/d') | while IFS= read -r f; do
  mkdir -p "$WORK/staged/$(dirname "$f")"; ln -s "$APP/java/$f" "$WORK/staged/$f"; done
# Staged tests: every file of src/test/java but those listed as test/<path below src/test/java>
rm -rf "$WORK/staged-test"; mkdir -p "$WORK/staged-test"
if [ -d "$PROJ/src/test/java" ]; then
(cd "$PROJ/src/test/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | LC_ALL=C sort) \
  | grep -vxF -f <(sed -n 's|^test/||p' "$PROJ/tools/staged-out.txt") | while IFS= read -r f; do
  mkdir -p "$WORK/staged-test/$(dirname "$f")"; ln -s "$PROJ/src/test/java/$f" "$WORK/staged-test/$f"; done
fi

# App res plus the pinned ids: tools/R$id.java is R.id itself, so each of its names keeps its number
rm -rf "$WORK/res-app"; cp -r "$APP/res" "$WORK/res-app"; mkdir -p "$WORK/res-app/values"
perl -ne 'BEGIN{print qq{<?xml version="1.0" encoding="utf-8"?>\n<resources>\n}} END{print "</resources>\n"}
  printf(qq{    <item type="id" name="%s"/>\n    <public type="id" name="%s" id="0x%x"/>\n}, $1, $1, $2) if /public static final int (\w+) = (\d+);/' \
  "$PROJ/tools/R\$id.java" > "$WORK/res-app/values/public_ids.xml"
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2" "${@:3}"; else (cd "$2" && jar xf "$1"); fi; }
mkdir -p "$WORK/aars"
while IFS= read -r f; do
  rel=${f#"$AARF"/}; d="$WORK/aars/${rel%.aar}"
  [ -f "$d/.unpacked" ] && continue
  rm -rf "$d"; mkdir -p "$d"; x "$f" "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$CLS"; done
  # values XML that Debian's aapt (v0.2) rejects
  if [ -d "$d/res" ]; then
  find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;'
  find "$d/res" \( -path '*/layout*/*.xml' -o -path '*/menu*/*.xml' \) -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
  fi
  touch "$d/.unpacked"
done < <(find "$AARF" -name "*.aar" | LC_ALL=C sort)
rm -f "$CLS"/META-INF/*.SF "$CLS"/META-INF/*.RSA "$CLS"/META-INF/*.DSA

args=(); pkgs=()
while IFS= read -r m; do d=$(dirname "$m")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done < <(find "$WORK/aars" -name AndroidManifest.xml | LC_ALL=C sort)
rm -rf "$WORK/r" "$WORK/assets"; mkdir -p "$WORK/r" "$WORK/assets" "$WORK/config/com/android/tools"
while IFS= read -r a; do cp -r "$a/." "$WORK/assets/"; done < <(find "$WORK/aars" -type d -name assets -prune; if [ -d "$APP/assets" ]; then echo "$APP/assets"; fi)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$APP/AndroidManifest.xml" -I "$FW" -S "$WORK/res-app" "${args[@]}" \
  --extra-packages "$extra:cn.veltario.extensionlib:com.example.httplib:com.mepu.glide:com.huantansheng.easyphotos:com.loper7.date_time_picker" -J "$WORK/r" -A "$WORK/assets" -F "$WORK/resources.ap_"
cp "$APP/AndroidManifest.xml" "$WORK/AndroidManifest.xml"
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$APP/AndroidManifest.xml" | head -1)
cat > "$WORK/config/com/android/tools/test_config.properties" <<P
android_merged_manifest=$WORK/AndroidManifest.xml
android_merged_assets=$WORK/assets
android_resource_apk=$WORK/resources.ap_
android_custom_package=$pkg
P
echo "android-prepare: ${#pkgs[@]} AAR packages, R.java for $(find "$WORK/r" -name R.java | wc -l) packages"
