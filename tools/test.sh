#!/usr/bin/env bash
# Developer test run while parts of the tree are still incomplete: copies the work tree to a private dir,
# drops the Java/Kotlin files that don't compile there (repeating until the rest does), keeps only the
# named tests (+ AppFlow.java), and runs them with Maven. The work tree itself is not touched.
# usage: tools/test.sh TestClassName[,Other...] [extra mvn args]
set -u
B=$(cd "$(dirname "$0")/.." && pwd); C=${CHECK_CACHE:-/work/brief}
PAT=$1; shift
W=$(mktemp -d /tmp/test.XXXXXX)
(cd "$B" && tar cf - --exclude=./target --exclude=./.git .) | (cd "$W" && tar xf -)
AALL=$(tr ':' '\n' < "$C/cp.txt" | grep android-all | head -1)
bash "$W/tools/android-res.sh" "$W" "$C" "$AALL" "$W/gen-r" "$W/app-res.apk" >/dev/null 2>&1 || echo "AAPT FAILED: run tools/check.sh"
for i in $(seq 1 15); do
  find "$W/src/main/java" "$W/stubs/lib/java" "$W/gen-r" -name '*.java' > "$W/files"
  javac -nowarn -encoding UTF-8 --release 17 -proc:none -Xmaxerrs 100000 -cp "$(cat "$C/cp.txt")" \
    -d "$W/jc" @"$W/files" > "$W/err" 2>&1
  bad=$(grep -oE "^$W/(src/main/java|stubs/lib/java)/[^:]+\.java" "$W/err" | sort -u)
  [ -z "$bad" ] && break
  for f in $bad; do echo "test.sh: left out (does not compile): ${f#$W/}"; rm -f "$f"; done
done
# tests: only the named ones and the shared flow helper
names=$(echo "$PAT" | tr ',' ' ')
find "$W/src/test/java" -name '*.java' | while read -r f; do
  n=$(basename "$f" .java); keep=0
  for p in $names AppFlow StartApp; do [ "$n" = "$p" ] && keep=1; done
  [ $keep = 1 ] || rm -f "$f"
done
cd "$W"
for i in 1 2 3 4; do
  mvn -B -o test -Dstub.port=$((20000 + RANDOM % 20000)) -Dtest="$PAT" -Dsurefire.failIfNoSpecifiedTests=false "$@" > "$W/mvn.log" 2>&1 && break
  kt=$(grep -oE "^e: file://$W/[^:]+\.kt" "$W/mvn.log" | sed 's#^e: file://##' | sort -u)
  [ -z "$kt" ] && break
  for f in $kt; do echo "test.sh: left out (Kotlin does not compile): ${f#$W/}"; rm -f "$f"; done
done
grep -E "Tests run:|FAIL|ERROR\]|BUILD" "$W/mvn.log" | head -60
echo "full log: $W/mvn.log (surefire reports in $W/target/surefire-reports)"
