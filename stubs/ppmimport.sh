#!/bin/sh
# Stand-in for the PPM server's import client (/PPM-pump/ppmclient/ppmimport.sh): it imports
# nothing, only appends a dated line to ppmimport.log in the working directory.
echo "$(date '+%Y-%m-%d %H:%M:%S') ppmimport: import of the *_INT tables requested" >> ppmimport.log
