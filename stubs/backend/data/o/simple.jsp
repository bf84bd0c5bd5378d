<html><body>应用下载（替身页面）</body></html>
