#!/bin/sh
# Starts the app under Robolectric with the API stand-in (README, "Starting the app") and plays the
# steps read from standard input, one a line: tap <id or text>, type <id> <text>, back, show, open <uri>, background <minutes>.
# Each step plays as it is read: its screen (and what the stand-in prints) shows before the next line is read,
# so steps can be typed at the console (Ctrl-D ends). The host reads this standard input by Linux's /proc (as fd 3); mvn
# gets none, or its build's commands would take the steps.
set -e
cd "$(dirname "$0")/.."
exec mvn -o -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.steps=/proc/$$/fd/3 -DtrimStackTrace=true 3<&0 < /dev/null
