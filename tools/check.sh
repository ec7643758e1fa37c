#!/usr/bin/env bash
# Developer compile check (no Maven): links res/ with aapt into a private temp dir and compiles all app Java
# (src/main/java + stubs/lib/java + R) with javac into another, printing javac's errors.
# Needs /work/brief/{aar-x,cp.txt} made once from a Maven build (see README).
set -u
B=$(cd "$(dirname "$0")/.." && pwd); C=${CHECK_CACHE:-/work/brief}
W=$(mktemp -d /tmp/check.XXXXXX)
AALL=$(tr ':' '\n' < "$C/cp.txt" | grep android-all | head -1)
bash "$B/tools/android-res.sh" "$B" "$C" "$AALL" "$W/r" "$W/app-res.apk" 2>&1 | grep -v '^$' || true
if [ -f "$W/app-res.apk" ]; then rm -rf "$C/last-r"; cp -r "$W/r" "$C/last-r"
else echo "AAPT FAILED (resources above); compiling with the last R that linked"; rm -rf "$W/r"; cp -r "$C/last-r" "$W/r"; fi
find "$B/src/main/java" "$B/stubs/lib/java" "$W/r" -name '*.java' > "$W/files"
javac -nowarn -encoding UTF-8 --release 17 -proc:none -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
  -cp "$(cat "$C/cp.txt")" -d "$W/classes" @"$W/files" 2>&1 | grep -v '^Note:'
rm -rf "$W"
