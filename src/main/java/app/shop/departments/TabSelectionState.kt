package app.shop.departments

// Selected division tab, shared by all tab adapters
var selectedIndex = 0
