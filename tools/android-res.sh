#!/usr/bin/env bash
# Build-time Android glue for this plain Maven module (called by exec-maven-plugin in generate-sources).
#  in : target/aar/main/*.aar (compile+runtime AARs), target/aar/test/*.aar (test-only AARs)
#  out: AAR classes -> target/classes (main) and target/aar-test-classes (test)
#       R.java for the app + every library package -> target/generated-sources/r
#       resource package (resources.arsc + res + assets + binary manifest) -> target/app-res.apk
# usage: android-res.sh BASEDIR TARGETDIR ANDROID_ALL_JAR
set -euo pipefail
B=$1; T=$2; ANDROID_ALL=$3
ROUT=$T/generated-sources/r; APK=$T/app-res.apk
FW=/usr/share/android-framework-res/framework-res.apk
X=$T/aar-x
S_ARGS=(); PKGS=()
rm -rf "$X" "$ROUT" "$T/aar-test-classes"
mkdir -p "$X" "$T/classes" "$T/aar-test-classes"
for scope in main test; do
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar); d=$X/$scope/$n
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    dest=$T/classes; [ $scope = test ] && dest=$T/aar-test-classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d "$dest"
    done
    # Debian's aapt (v1) rejects aapt2's <id name="x"/>
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec \
        sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  done
done
mkdir -p "$ROUT"
for d in "$X"/main/*/; do
  # resources are linked for the AndroidX and Facebook libraries (their views and styles are used by the app)
  case "$d" in */androidx.*|*/com.facebook.*) ;; *) continue;; esac
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && S_ARGS+=(-S "$d/res")
  # every library whose code uses its own R class needs one (AARs ship no R.class)
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# the Pendo stand-in's R.id.left/right/title are the app's own ids, as in a merged Android build
PKGS+=(sdk.pendo.io)

# stub "android" package with the framework attrs newer than Debian's framework-res (API 29), e.g. android:lStar
STUB=$X/android-stub
if [ ! -e "$X/android-stub.apk" ]; then
  mkdir -p "$STUB/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$STUB/AndroidManifest.xml"
  {
    echo '<resources>'
    javap -constants -cp "$ANDROID_ALL" 'android.R$attr' \
      | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' \
      | while read -r name id; do
          if [ "$id" -ge $((0x01010607)) ]; then
            printf '  <attr name="%s"/>\n  <public type="attr" name="%s" id="0x%08x"/>\n' "$name" "$name" "$id"
          fi
        done
    echo '</resources>'
  } > "$STUB/res/values/attrs.xml"
  aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$X/android-stub.apk"
fi

aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${S_ARGS[@]}" \
  -A "$B/src/main/assets" \
  -I "$FW" -I "$X/android-stub.apk" \
  -J "$ROUT" \
  -F "$APK" 2> >(grep -v 'beyond type entryCount\|entry count inconsistent' >&2)
