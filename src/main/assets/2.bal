# layout "2": name type parent [key=value ...]; parents first, later lines lie on top
script zenvetia.layout.com.designerscripts.LS_2

# main screen
panel1 Panel activity color=#FFF2F2F2
iv1 ImageView panel1 image=header.png
iv2 ImageView panel1 image=options.png
button1 de.donmanfred.IconButtonWrapper panel1
hsv1 b4a.example.horizontalcustomlistview panel1
button2 de.donmanfred.IconButtonWrapper panel1
button3 de.donmanfred.IconButtonWrapper panel1
button4 de.donmanfred.IconButtonWrapper panel1
button5 de.donmanfred.IconButtonWrapper panel1

# camera screen
panel2 Panel activity color=#FF000000
panel3 Panel panel2 color=#FF202020
button6 Button panel2 text=Photo

# location screen
panel4 Panel activity color=#FFFFFFFF
autotextsize1 zenvetia.bu1.com.autotextsize panel4
imageview1 ImageView panel4 image=cancel.png
imageview14 ImageView panel4 image=ok.png
edittext2 EditText panel4

# photo screen
panel5 Panel activity color=#FF000000
imageview2 ImageView panel5
imageview3 ImageView panel5 image=delete.png
imageview4 ImageView panel5 image=back.png

# note screen
panel6 Panel activity color=#FFFFFFFF
autotextsize2 zenvetia.bu1.com.autotextsize panel6
edittext1 EditText panel6
imageview5 ImageView panel6 image=cancel.png
imageview6 ImageView panel6 image=ok.png

# voice memo screen
panel7 Panel activity color=#FFFFFFFF
autotextsize3 zenvetia.bu1.com.autotextsize panel7
button7 Button panel7 text=Hold to record
imageview8 ImageView panel7 image=back.png
autotextsize4 zenvetia.bu1.com.autotextsize panel7

# options screen
panel8 Panel activity color=#FFF2F2F2
autotextsize5 zenvetia.bu1.com.autotextsize panel8
imageview7 ImageView panel8 image=back.png
imageview9 ImageView panel8 image=ok.png
panel9 Panel panel8 color=#FFDCE6F0
autotextsize6 zenvetia.bu1.com.autotextsize panel9
imageview10 ImageView panel9
imageview11 ImageView panel9
imageview12 ImageView panel9
imageview13 ImageView panel9
panel10 Panel panel8 color=#FFDCE6F0
autotextsize7 zenvetia.bu1.com.autotextsize panel10
imageview15 ImageView panel10
imageview16 ImageView panel10
imageview17 ImageView panel10
imageview18 ImageView panel10
panel11 Panel panel8 color=#FFDCE6F0
autotextsize8 zenvetia.bu1.com.autotextsize panel11
autotextsize13 zenvetia.bu1.com.autotextsize panel11 text=To
autotextsize14 zenvetia.bu1.com.autotextsize panel11 text=Cc
edittext3 EditText panel11 singleline=true
edittext4 EditText panel11 singleline=true
panel12 Panel panel8 color=#FFC8DCC8
autotextsize9 zenvetia.bu1.com.autotextsize panel12 text=Info
panel15 Panel panel8 color=#FFC8D2E6
autotextsize15 zenvetia.bu1.com.autotextsize panel15
panel13 Panel panel8 color=#FFF0C8C8
autotextsize10 zenvetia.bu1.com.autotextsize panel13 text=Reset

# splash and overlays
imageview19 ImageView activity image=splash1.png
imageview20 ImageView activity image=splash2.png
imageview21 ImageView activity image=splash3.png
panel14 Panel activity color=#FFFFFDE7
autotextsize11 zenvetia.bu1.com.autotextsize panel14 text=Near miss report
autotextsize12 zenvetia.bu1.com.autotextsize panel14 text=Note where it happened and what happened, add photos and a voice memo, then send it all by mail. Tap to close.
panel16 Panel activity color=#FFFFFDE7
autotextsize16 zenvetia.bu1.com.autotextsize panel16
autotextsize17 zenvetia.bu1.com.autotextsize panel16
