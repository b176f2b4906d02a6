# layout "1": holds no view
