#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# dependency:build-classpath wrote target/aar/aars.txt (all AARs, Maven's order).
#  1. unpacks every AAR into target/aar/<artifact>-<version>/
#  2. unzips each AAR's classes.jar (and libs/*.jar) into target/classes, so that
#     kotlinc, javac and surefire see the classes (Maven never puts an .aar on a class path)
#     (after rewriting the few aapt2-only constructs that aapt 1 rejects)
#  3. runs Debian's aapt over src/main/res + every AAR's res/ -> the app's R.java, R.txt and
#     target/aar/resources.ap_; then GenR.java writes a small R.java per library package
#     (the symbols of the AAR's R.txt with the app's final ids)
#  4. writes com/android/tools/test_config.properties into target/test-classes so
#     Robolectric loads that manifest / resource apk (binary resources mode)
set -euo pipefail
BASEDIR=$1
TARGET=$2
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
FRAMEWORK_API=${ANDROID_FRAMEWORK_API:-29}   # API level of $FRAMEWORK_RES (Debian 12's is 29)
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
AARDIR=$TARGET/aar
CLASSES=$TARGET/classes
GEN=$TARGET/generated-sources/aapt
APK=$AARDIR/resources.ap_

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$AARDIR" "$CLASSES/META-INF/aar-unpacked" "$GEN"
IFS=: read -r -a AARS < "$AARDIR/aars.txt" || true

res_args=()
pkgs=()
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$AARDIR/$name
  stamp=$CLASSES/META-INF/aar-unpacked/$name
  if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' \
        2> >(grep -v 'excluded filename not matched' >&2)
    done
    # aapt 1 cannot read a few things that aapt2 accepts: rewrite them in the unpacked copy
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">(-?[0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
      # resource dirs for API levels above the framework-res linked against cannot link: drop them
      for d in "$dir"/res/*-v[0-9]*; do
        [ -d "$d" ] || continue
        api=$(basename "$d" | sed -E 's/.*-v([0-9]+)(-.*)?$/\1/')
        [ "$api" -gt "$FRAMEWORK_API" ] && rm -rf "$d"
      done
      # aapt 1 has no <macro> (material >= 1.8): inline them
      grep -rqs '<macro ' "$dir/res" && java "$BASEDIR/tools/ExpandMacros.java" "$dir/res"
      # aapt2 resolves forward @id/ references; aapt 1 needs @+id/ for them (outside values/)
      find "$dir/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'
    fi
    touch "$stamp"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=
  [ -f "$dir/AndroidManifest.xml" ] && pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && pkgs+=("$pkg=$dir/R.txt")
done

assets=()
[ -d "$APP_ASSETS" ] && assets=(-A "$APP_ASSETS")

# aapt: the first -S wins on a name clash; the app's res comes first, then AARs in Maven order
rm -rf "$GEN"; mkdir -p "$GEN"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${res_args[@]}" "${assets[@]}" \
  --output-text-symbols "$AARDIR" \
  -J "$GEN" -F "$APK"
{ set +x; } 2>/dev/null
# library R classes: only the symbols each AAR lists in its R.txt, with the app's final ids
# (aapt --extra-packages would write the full table into every package: ~2 MB of source each)
java "$BASEDIR/tools/GenR.java" "$AARDIR/R.txt" "$GEN" "${pkgs[@]}"

mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=com.selneza.calender
EOF
echo "android-prepare: ${#AARS[@]} AARs, $(( ${#res_args[@]} / 2 )) res dirs, ${#pkgs[@]} library R.txt"
