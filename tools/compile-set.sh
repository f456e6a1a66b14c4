#!/usr/bin/env bash
# Called by Maven (phase generate-sources): links every source of src/main/java and stubs/ into
# target/compile-set, and of src/test/java into target/test-compile-set, less the files held back
# in pom.xml's held.back list (paths from the project root). kotlinc and javac compile those
# folders alone, so that javac's source path finds no held-back file either.
set -euo pipefail
BASEDIR=$1
OUT=$2
TEST_OUT=$3
HELD=${4:-}
rm -rf "$OUT" "$TEST_OUT"; mkdir -p "$OUT" "$TEST_OUT"
cd "$BASEDIR"
declare -A held=()
for f in $HELD; do held[$f]=1; done
n=0
for root in src/main/java stubs src/test/java; do
  [ -d "$root" ] || continue
  out=$OUT; [ "$root" = src/test/java ] && out=$TEST_OUT
  while IFS= read -r -d '' f; do
    [ -n "${held[$f]:-}" ] && continue
    rel=${f#"$root"/}
    mkdir -p "$out/$(dirname "$rel")"
    ln -s "$BASEDIR/$f" "$out/$rel"
    n=$((n + 1))
  done < <(find "$root" -type f \( -name '*.java' -o -name '*.kt' \) -print0)
done
echo "compile-set: $n sources, ${#held[@]} held back"
