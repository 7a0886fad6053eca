#!/usr/bin/env python3
# Stand-in for the billing server that SwitchFragment asks whether the app is paid
# (http://pay.example/panduanzhifu/clock.php?channel=huawei), which can't be had here. It answers
# that path with {"status":"unpaid"} on 127.0.0.1, and the app reaches it as its HTTP proxy:
#   python3 stubs/pay_server.py 8089   with   -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8089
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import urlsplit


class PayStatus(BaseHTTPRequestHandler):
    def do_GET(self):
        found = urlsplit(self.path).path == "/panduanzhifu/clock.php"
        body = json.dumps({"status": "unpaid"}).encode() if found else b"not found"
        self.send_response(200 if found else 404)
        self.send_header("Content-Type", "application/json" if found else "text/plain")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8089), PayStatus).serve_forever()
