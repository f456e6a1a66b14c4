#!/usr/bin/env bash
# Called by Maven (phase generate-sources): links every source of src/main/java and stubs/ into
# target/compile-set, less the files held back in pom.xml's held.back list (paths from the
# project root). kotlinc and javac compile that folder alone, so that javac's source path finds
# no held-back file either.
set -euo pipefail
BASEDIR=$1
OUT=$2
HELD=${3:-}
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASEDIR"
declare -A held=()
for f in $HELD; do held[$f]=1; done
n=0
for root in src/main/java stubs; do
  [ -d "$root" ] || continue
  while IFS= read -r -d '' f; do
    [ -n "${held[$f]:-}" ] && continue
    rel=${f#"$root"/}
    mkdir -p "$OUT/$(dirname "$rel")"
    ln -s "$BASEDIR/$f" "$OUT/$rel"
    n=$((n + 1))
  done < <(find "$root" -type f \( -name '*.java' -o -name '*.kt' \) -print0)
done
echo "compile-set: $n sources, ${#held[@]} held back"
