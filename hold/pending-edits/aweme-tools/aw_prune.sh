#!/bin/bash
# prune: remove from src the copied hold files that have errors; loop
cd /work/wt/aweme-screens
export MAVEN_OPTS="-Xmx6g -Xss8m"
for i in $(seq 1 12); do
  mvn -B -o -q compile 2>&1 | grep -E '^\[ERROR\]|^e:' > /tmp/aw_iter.txt
  n=$(wc -l < /tmp/aw_iter.txt)
  echo "iter $i errors $n"
  [ "$n" = 0 ] && break
  # files with errors (kotlin file:// or javac path form)
  grep -oE '/work/wt/aweme-screens/src/main/java/[^:\[ ]+\.(kt|java)' /tmp/aw_iter.txt | sort -u | sed 's|/work/wt/aweme-screens/src/main/java/||' > /tmp/aw_bad.txt
  removed=0
  for f in $(cat /tmp/aw_bad.txt); do
    if grep -qx "$f" /tmp/aw_all.txt && [ -f src/main/java/$f ]; then rm src/main/java/$f; removed=$((removed+1)); fi
  done
  echo "removed $removed"
  if [ $removed = 0 ]; then grep -v -F -f <(sed 's|^|src/main/java/|' /tmp/aw_all.txt) /tmp/aw_iter.txt | head -20; break; fi
done
