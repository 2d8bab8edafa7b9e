#!/usr/bin/env bash
# The start command: runs the app under Robolectric against the update server stand-in (stubs/).
#   bash start.sh [TABLE] [STEPS]
# TABLE: the stand-in's table of "bundle url" lines (default stubs/updates.txt, which lists this app);
#        "down" starts no server, as when the update server can't be reached.
# STEPS: what the user does, comma-separated: random N, top N, back, open, positive, negative,
#        favorite, restart, card, cancel. The screen is printed after each.
set -eu
cd "$(dirname "$0")"
table=${1:-stubs/updates.txt}
steps=${2:-card,cancel}
port=${PORT:-18765}
if [ "$table" != down ]; then
  java stubs/UpdateServer.java "$port" "$table" &
  server=$!
  trap 'kill $server' EXIT
  for _ in $(seq 100); do (echo > "/dev/tcp/127.0.0.1/$port") 2>/dev/null && break; sleep 0.1; done
fi
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="$steps" \
  -DsSWAXFRaHR0cHM6Ly9tb3JlLWFwcHMucnUvsd="http://127.0.0.1:$port/" -DaSWAEY2hlY2sucGhwsx=check.php
