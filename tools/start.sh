#!/bin/sh
# Starts the app under Robolectric with the API stand-in (README, "Starting the app") and plays the
# steps read from standard input, one a line: tap <id or text>, type <id> <text>, back, show, open <uri>, background <minutes>.
# The steps are read to the end of input first (Ctrl-D ends typed input), then played in order.
set -e
cd "$(dirname "$0")/.."
steps=$(mktemp)
trap 'rm -f "$steps"' EXIT
cat > "$steps"
mvn -o -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.steps="$steps" -DtrimStackTrace=true
