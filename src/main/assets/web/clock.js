// Shared by every face: shows the time in #clock, one dark card a digit, updated every second.
// A body with data-h12 shows the 12-hour clock.
(function () {
  var clock = document.getElementById("clock");
  var h12 = document.body.hasAttribute("data-h12");
  var shown = "";
  function pad(n) { return (n < 10 ? "0" : "") + n; }
  function tick() {
    var now = new Date(), h = now.getHours();
    var text = pad(h12 ? h % 12 || 12 : h) + ":" + pad(now.getMinutes()) + ":" + pad(now.getSeconds());
    var html = "";
    for (var i = 0; i < text.length; i++) {
      html += text[i] == ":" ? '<span class="sep">:</span>'
        : '<span class="card' + (text[i] != shown[i] ? " flip" : "") + '">' + text[i] + "</span>";
    }
    if (h12) html += '<span class="ampm">' + (h < 12 ? "AM" : "PM") + "</span>";
    clock.innerHTML = html;
    shown = text;
  }
  tick();
  setInterval(tick, 1000);
})();
