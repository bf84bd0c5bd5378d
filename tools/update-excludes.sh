#!/usr/bin/env bash
# Compiles the whole main tree (src/main/java, stubs/src, R) without the pom's excludes, drops each file
# that does not compile (and, round by round, each file that needs a dropped one), writes what is left
# out into the pom's <excludes> and prints the count. Run from the project's root after `mvn generate-sources`.
set -euo pipefail
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
CP=$(tr ':' '\n' < target/cp.txt | grep -Ev '/(junit|hamcrest|mockwebserver)/|/org/robolectric/[a-z-]+/4\.' | paste -sd: -):target/classes
find src/main/java -name '*.java' | sort > target/all-files.txt
cp target/all-files.txt target/in-files.txt
: > target/out-files.txt
while :; do
  rm -rf target/check && mkdir -p target/check
  find stubs/src target/generated-sources/r -name '*.java' > target/javac-args.txt 2>/dev/null || true
  cat target/in-files.txt >> target/javac-args.txt
  javac -nowarn -proc:none -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 1000000 -d target/check -cp "$CP" @target/javac-args.txt > target/javac-log.txt 2>&1 && break
  grep -oE '^[^ :]+\.java:[0-9]+: error' target/javac-log.txt | sed 's/:[0-9]*: error$//' | sort -u > target/bad.txt
  if grep -v '^src/main/java/' target/bad.txt; then echo "errors outside src/main/java:"; grep -A3 -E '^(stubs|target)/' target/javac-log.txt | head -40; exit 1; fi
  [ -s target/bad.txt ] || { cat target/javac-log.txt | head -40; exit 1; }
  cat target/bad.txt >> target/out-files.txt
  grep -vxF -f target/bad.txt target/in-files.txt > target/in-new.txt || true
  mv target/in-new.txt target/in-files.txt
done
sort -u target/out-files.txt | sed 's#^src/main/java/##' > target/excludes.txt
python3 - <<'PY'
import re
ex = open('target/excludes.txt').read().split()
pom = open('pom.xml', encoding='utf-8').read()
body = ''.join('          <exclude>%s</exclude>\n' % e.replace('$', '?') for e in ex)
pom = re.sub(r'(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)', lambda m: m.group(1) + body.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w', encoding='utf-8').write(pom)
PY
echo "in the build: $(wc -l < target/in-files.txt) of $(wc -l < target/all-files.txt); left out: $(wc -l < target/excludes.txt)"
