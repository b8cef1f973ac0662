#!/usr/bin/env python3
"""Stand-in for the marina guide's content server (the real one cannot be had here).

A small JSON-RPC 1.0 server over HTTP. It answers marina.updateMarinas(lastUpdated, androidId)
with the records of a marina data file (a JSON array of objects: "id" plus Marina field names,
each with a "LastChanged" time) whose LastChanged is after lastUpdated, both as
"yyyy-MM-dd HH:mm:ss +zzzz"; "0000-00-00 00:00:00 +0000" gives every record. The file is read
again on every call, so edits to it show at the next update.

Usage: content_server.py [port [data file]]   (port 0 picks a free one; the port is printed)
"""
import datetime
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DATA_FILE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "marinas.json")


def parse_time(text):
    if text.startswith("0000-00-00"):
        return None
    return datetime.datetime.strptime(text, "%Y-%m-%d %H:%M:%S %z")


def update_marinas(last_updated, android_id):
    since = parse_time(last_updated)
    with open(DATA_FILE, encoding="utf-8") as f:
        records = json.load(f)
    return [r for r in records if since is None or parse_time(r["LastChanged"]) > since]


METHODS = {"marina.updateMarinas": update_marinas}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))))
        answer = {"id": request.get("id"), "result": None, "error": None}
        method = METHODS.get(request.get("method"))
        try:
            if method is None:
                raise ValueError("unknown method " + str(request.get("method")))
            answer["result"] = method(*request.get("params", []))
        except Exception as e:  # reported to the caller as a JSON-RPC error
            answer["error"] = {"message": str(e)}
        body = json.dumps(answer).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):
        sys.stderr.write("content server: " + fmt % args + "\n")


if __name__ == "__main__":
    if len(sys.argv) > 2:
        DATA_FILE = sys.argv[2]
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
