/*
 * Holds the game's user-visible text as constant tables, one column per language in the order
 * English, German, French, Spanish, Italian, Portuguese. Most tables are String[][] read as
 * table[itemConstant][languageColumn], where the int or byte constants declared just before or
 * after each table name its rows. The one-dimensional menu arrays are indexed by language column
 * alone, and the country list by country constant alone. Nothing here runs logic: all values are
 * fixed when the interface is initialized, with INSTRUCTIONS assembled at that moment from
 * TUTORIAL_TEXT entries, which is why it must stay below that table, since Java rejects a forward
 * reference by simple name in a field initializer.
 */
package CR7.PenaltyRonaldo;

/**
 * Every field in an interface is implicitly public, static and final, so the modifiers written
 * here add nothing. A class can implement this interface to use the names unqualified, or any code
 * can qualify them as LangStrings.NAME. Because the tables are arrays, final fixes only the
 * reference; an assignment into an element changes that text for every reader.
 */
public interface LangStrings {
 		/**
 		 * Value 0 is the English column in every six-column table here, and it is also the only
 		 * valid index into LANGUAGE_ABBR. Any other byte used with that array throws
 		 * ArrayIndexOutOfBoundsException, since it holds a single entry.
 		 */
 		public final static byte EN = 0;
        public final static String[] LANGUAGE_ABBR = {"EN"};
        
        /**
         * These values are rows of LANGUAGE_SELECTION, where every row holds a single string, so
         * an entry is read as LANGUAGE_SELECTION[row][0]. Row 0 is the "Language" heading and rows
         * 1 to 6 are the language names written in their own language. Each value is one above the
         * column that language occupies in the other tables. For example,
         * LANGUAGE_SELECTION_DEUTSCH is 2, while German text sits at column 1, as in
         * MENU_ITEM[MENU_ITEM_ABOUT][1], which is "Über uns".
         */
        public final static int LANGUAGE_SELECTION_LANGUAGE = 0;
        /**
         * Subtracting one from any of these values gives the matching language column. So 1 maps
         * to column 0 (English) and LANGUAGE_SELECTION_PORTUGUS, which is 6, maps to column 5
         * (Portuguese).
         */
        public final static int LANGUAGE_SELECTION_ENGLISH = 1;
        public final static int LANGUAGE_SELECTION_DEUTSCH = 2;
        public final static int LANGUAGE_SELECTION_FRANAIS = 3;
        public final static int LANGUAGE_SELECTION_ESPAOL = 4;
        public final static int LANGUAGE_SELECTION_ITALIANO = 5;
        public final static int LANGUAGE_SELECTION_PORTUGUS = 6;
        /**
		 * ENGLISH - DEUTSCH - FRENCH - SPANISH - ITALIAN - PORTUGESE
		 */    
        public final static String[][] LANGUAGE_SELECTION = {
                {"Language"},
                {"English"},
                {"Deutsch"},
                {"Français"},
                {"Español"},
                {"Italiano"},
                {"Português"}
                };
        
        /**
         * These are the four rows of INTERUPT_TEXT, numbered 0 to 3 in the order the rows are
         * written. Two rows repeat text stored elsewhere as separate copies. The
         * INTERUPT_TEXT_RESUME row matches BUTTON row BUTTON_RESUME in all six columns, and the
         * INTERUPT_TEXT_RSM_GAM row matches INGAME_MENU row INGAME_MENU_RESUME. An edit to one
         * copy does not reach the other, so a change must be mirrored by hand.
         */
        public final static int INTERUPT_TEXT_PAUSE = 0;
        public final static int INTERUPT_TEXT_RESUME = 1;
        public final static int INTERUPT_TEXT_GAM_PASD = 2;
        public final static int INTERUPT_TEXT_RSM_GAM = 3;
        
        /**
         * Read as INTERUPT_TEXT[row][language]. For example,
         * INTERUPT_TEXT[INTERUPT_TEXT_GAM_PASD][3] picks row 2 and the Spanish column, which is
         * "Juego en pausa".
         */
        public final static String [][] INTERUPT_TEXT = {
              {"Pause", "Pause", "Pause", "Pausar", "Pausa", "Pausa"},
              {"Resume", "Wieder aufnehmen", "Reprendre", "Reanudar", "Riprendere", "Resumo"},
              {"Game Paused", "Spiel angehalten", "Jeu en pause", "Juego en pausa", "Gioco in pausa", "Jogo Pausado"},
              {"Resume Game", "Spiel fortsetzen", "Reprendre le jeu", "Continuar el juego", "Riprendi il gioco", "Voltar ao Jogo"}
        };
        
        /**
         * These byte constants number the sixteen rows of TUTORIAL_TEXT from 0 to 15, in the same
         * order as the rows are written. A byte widens to int when used as an array index, so
         * these work directly as TUTORIAL_TEXT[constant][language]. Rows 1 to 7 describe key and
         * FIRE controls, rows 10 to 15 describe swiping, and rows 0, 8 and 9 mention no control at
         * all.
         */
        public final static byte TUTORIAL_YOU_MISSED_TARGET = 0;
        /**
         * This name differs from TUTORIAL_TRY_BLOCKING_BALL (8) by only a few letters. Row 1
         * carries the full instruction naming LEFT, RIGHT and UP, while row 8 is only the short
         * prompt "Try blocking the ball.", so choosing the wrong one changes how much the player
         * is told.
         */
        public final static byte  TUTORIAL_TRY_BLOCK_BALL= 1;
        /**
         * The spin row tells the player the ball curves opposite to the indicator setting. Its
         * swipe-based counterpart is row 13, TUTORIAL_YOU_CAN_ADD_SPIN, which speaks of swiping in
         * an arc instead.
         */
        public final static byte  TUTORIAL_THIS_IS_SPIN_INDICATOR= 2;
        /**
         * Rows 3 and 4 explain stopping a moving bar with FIRE for direction and for power. The
         * swipe rows covering the same ideas are 11 (swipe direction) and 12 (swipe length as
         * power), so the pairing does not follow the names.
         */
        public final static byte  TUTORIAL_THIS_IS_DIRECTION_BAR= 3;
        public final static byte  TUTORIAL_THIS_IS_POWER_BAR= 4;
        public final static byte  TUTORIAL_TRY_HITTING_TARGET= 5;
        public final static byte  TUTORIAL_WHEN_DEFENDING= 6;
        public final static byte  TUTORIAL_AFTER_THE_COUNTDOWN= 7;
        public final static byte  TUTORIAL_TRY_BLOCKING_BALL= 8;
        /**
         * Row 9 is the closing message and has no swipe-specific counterpart among rows 10 to 15.
         */
        public final static byte  TUTORIAL_CONGRATULATIONS_YOU_FINISHED_TUTORIAL= 9;
        /**
         * Row 10 is the swipe version of row 1. Its English text has the same first sentence as
         * row 1 and replaces "Use" with "Swipe".
         */
        public final static byte  TUTORIAL_TRY_BLOCK_BALL_TOUCH= 10;
        /**
         * Rows 11 to 15 are also spliced into the English-to-Portuguese entries of INSTRUCTIONS
         * when the interface initializes. Editing these rows therefore changes the instructions
         * screen text as well as the tutorial text.
         */
        public final static byte TUTORIAL_TO_KICK_BALL= 11;
        public final static byte TUTORIAL_THE_LONGER_THE_SWIPE= 12;
        public final static byte TUTORIAL_YOU_CAN_ADD_SPIN= 13;
        /**
         * Row 14 is row 6 cut after its first sentence in each language. For example, the English
         * row 6 continues with "During this time you are free to move the goalie...", while row 14
         * stops at "...before the ball is kicked."
         */
        public final static byte TUTORIAL_WHEN_DEFENDING_TOUCH= 14;
        /**
         * Row 15 is the swipe counterpart of row 7. Where row 7 says "Pressing LEFT, RIGHT or UP",
         * the English row 15 says "Swiping LEFT, RIGHT or UP", and the remaining wording matches.
         */
        public final static byte TUTORIAL_AFTER_THE_COUNTDOWN_TOUCH= 15;
        
        /**
		 * ENGLISH - DEUTSCH - FRENCH - SPANISH - ITALIAN - PORTUGESE
		 */       
        public final static String [] TUTORIAL_MENU_ITEM={
            "Tutorial",//EN
            "Tutorial", //DE
            "Didacticiel", //FR
            "Tutorial", //ES
            "Tutorial",//IT
            "Tutorial"//PO
        };  
        /**
         * Like TUTORIAL_MENU_ITEM above, this is a flat array read by language column only, for
         * example PRACTICE_MENU_ITEM[2] is "Entraînement". It is separate from the
         * MENU_ITEM_TRAINING row, whose English label is "Training" rather than "Practice".
         */
        public final static String [] PRACTICE_MENU_ITEM={
            "Practice",//EN
            "Übung", //DE
            "Entraînement", //FR
            "Práctica", //ES
            "Esercitati",//IT
            "Praticar"//PO
        };  
        
		/**
		 * this uses the constants listed above
		 * ENGLISH - DEUTSCH - FRENCH - SPANISH - ITALIAN - PORTUGESE
		 */
        public final static String [][] TUTORIAL_TEXT = {
            {//TUTORIAL_YOU_MISSED_TARGET
            "You missed the target. Try again.", //EN
            "Sie haben das Ziel verfehlt. Versuchen Sie es erneut.", //DE
            "Vous avez manqué le but. Essayez encore.", //FR
            "No acertaste el objetivo. Intenta nuevamente.", //ES
            "Hai mancato il bersaglio. Prova ancora.", //IT
            "Falhaste o alvo. Tenta novamente."//PO
            },{//TUTORIAL_TRY_BLOCK_BALL
            "Try to block the ball. Use LEFT, RIGHT and UP to jump in the respective directions.", //EN
            "Versuchen Sie, den Ball abzublocken. Springen Sie mit LINKS, RECHTS und NACH OBEN in die entsprechende Richtung.", //DE
            "Essayez de bloquer le ballon. Utilisez les boutons GAUCHE, DROITE et HAUT pour sauter dans la direction correspondante.", //FR
            "Intenta bloquear el balón. Utiliza IZQUIERDA, DERECHA y ARRIBA para saltar en las direcciones respectivas.", //ES
            "Prova a bloccare la palla. Usa SINISTRA, DESTRA e SU per saltare nelle rispettive direzioni.", //IT
            "Tenta bloquear a bola. Utiliza ESQUERDA, DIREITA e CIMA para saltar para as direcções respectivas."//PO
            },{//TUTORIAL_THIS_IS_SPIN_INDICATOR
            "This is the spin indicator. You can adjust it using LEFT, RIGHT, UP and DOWN. Remember that the ball will curve the opposite direction to what you set the indicator to.", //EN
            "Dies ist die Drallanzeige. Sie ist mit LINKS, RECHTS, NACH OBEN und NACH UNTEN einstellbar. Hinweis: Der Ball wird entgegengesetzt zur an der Anzeige eingestellten Richtung angeschnitten.", //DE
            "Voici l'indicateur de rotation. Vous pouvez le régler en utilisant les boutons GAUCHE, DROITE, HAUT et BAS. Rappelez-vous que le ballon tournera dans la direction inverse de celle de l'indicateur.", //FR
            "Este es el indicador de efecto. Puedes modificarlo con IZQUIERDA, DERECHA, ARRIBA y ABAJO. Recuerda que el balón hará una curva en dirección opuesta a la que se haya establecido en el indicador.", //ES
            "Questo è l'indicatore dell'effetto. Puoi regolarlo utilizzando SINISTRA, DESTRA, SU e GIÙ. Ricorda che la palla gira in senso opposto alla direzione che imposti.", //IT
            "Este é o indicador de movimento rotativo. Podes ajustá-lo utilizando ESQUERDA, DIREITA, CIMA e BAIXO. Lembra-te de que a bola irá curvar na direcção oposta àquela que colocaste no indicador."//PO
            },{//TUTORIAL_THIS_IS_DIRECTION_BAR
            "This is the direction bar, it controls the left and right direction of your ball. Press FIRE to stop the indicator at the desired direction.", //EN
            "Dies ist die Richtungsleiste, die die Links- und Rechtsbewegung Ihres Balls steuert. Drücken Sie auf SCHIESSEN, um die Anzeige in der gewünschten Richtung zu stoppen.", //DE
            "Voici la barre de direction qui permet de contrôler la direction du ballon (droite/gauche). Appuyez sur TIRER pour arrêter l'indicateur dans la position souhaitée.", //FR
            "Esta es la barra de dirección. Controla la dirección izquierda y derecha del balón. Oprime DISPARAR para que el indicador se detenga en la dirección deseada.", //ES
            "Questa è la barra direzionale, controlla la direzione sinistra o destra della palla. Premi TIRA per fermare l'indicatore nella direzione desiderata.", //IT
            "Esta é a barra de direcções, esta controla a direcção esquerda e direita da tua bola. Pressiona DISPARAR para parar o indicador na direcção pretendida."//PO
            },{//TUTORIAL_THIS_IS_POWER_BAR
            "This is the power bar, it controls how far and high your ball will go. Press FIRE to stop at the desired power level.", //EN
            "Dies ist die Kraftleiste, die steuert, wie weit und hoch Ihr Ball geschossen wird. Drücken Sie auf SCHIESSEN, um bei der gewünschten Kraftleistung zu stoppen.", //DE
            "Voici la barre de puissance qui contrôle la distance et la hauteur du ballon. Appuyez sur TIRER une fois que vous avez atteint le niveau de puissance souhaité.", //FR
            "Esta es la barra de potencia. Controla la distancia y la altura que tendrá el balón. Oprime DISPARAR para detenerte en el nivel de potencia deseado.", //ES
            "Questa è la barra della potenza, controlla la distanza e l'altezza della palla. Premi TIRA per fermarla al livello di potenza desiderato.", //IT
            "Esta é a barra de potência, controla até onde e qual a altura a que a bola será enviada. Pressiona DISPARAR para parar no nível de potência pretendida."//PO
            },{//TUTORIAL_TRY_HITTING_TARGET
            "Try hitting the target.", //EN
            "Versuchen Sie, das Ziel zu treffen.", //DE
            "Essayez de toucher la cible.", //FR
            "Intenta acertar el objetivo.", //ES
            "Prova a colpire il bersaglio.", //IT
            "Tenta atingir o alvo."//PO
            },{//TUTORIAL_WHEN_DEFENDING
            "When Defending, you will have a countdown before the ball is kicked. During this time you are free to move the goalie left or right to get in position.", //EN
            "Wenn Sie verteidigen, gibt es einen Countdown, ehe der Ball gekickt wird. In dieser Zeit können Sie den Torhüter in eine Position nach links oder rechts bewegen.", //DE
            "En défense, vous verrez un compte à rebours avant le tir. Au cours de cette période, vous pouvez déplacer le gardien vers la gauche ou vers la droite.", //FR
            "Cuando defiendes, hay una cuenta regresiva antes de que se patee el balón. Durante ese tiempo, puedes mover al arquero de izquierda a derecha para tomar posición.", //ES
            "Quando usi il portiere, ci sarà un conto alla rovescia prima che la palla venga calciata. Durante questo tempo sei libero di muovere il portiere a destra o a sinistra per prendere posizione.", //IT
            "Quando defenderes, irás ter uma contagem regressiva antes de chutares a bola. Durante este tempo tens a liberdade de movimentar o guarda-redes para a esquerda ou direita para se posicionar."//PO
            },{//TUTORIAL_AFTER_THE_COUNTDOWN
            "After the countdown, the ball will be kicked. Pressing LEFT, RIGHT or UP will make the goalie jump in the respective direction.", //EN
            "Nach Ablauf des Countdowns wird der Ball geschossen. Per Druck auf LINKS, RECHTS oder NACH OBEN springt der Torhüter in die entsprechende Richtung.", //DE
            "Au terme du compte à rebours, le tireur essaie de marquer. Appuyez sur les touches GAUCHE, DROITE ou HAUT pour faire en sorte que le gardien saute dans la direction correspondante.", //FR
            "Luego del conteo, se pateará el balón. Si oprimes sobre la IZQUIERDA, la DERECHA o ARRIBA, el arquero saltará en la dirección respectiva.", //ES
            "Dopo il conto alla rovescia, la palla sarà calciata. Premi SINISTRA, DESTRA o SU per far saltare il portiere nella rispettiva direzione", //IT
            "Depois da contagem regressiva, a bola será chutada. Ao pressionares ESQUERDA, DIREITA ou CIMA fazes o guarda-redes saltar na direcção respectiva."//PO
            },{//TUTORIAL_TRY_BLOCKING_BALL
            "Try blocking the ball.", //EN
            "Versuchen Sie, den Ball abzublocken.", //DE
            "Essayez de bloquer le ballon.", //FR
            "Intenta bloquear el balón.", //ES
            "Prova a bloccare la palla.", //IT
            "Tenta bloquear a bola."//PO
            },{//TUTORIAL_CONGRATULATIONS_YOU_FINISHED_TUTORIAL
            "Congratulations, you have finished the tutorial. You're now ready to take on the world! Good luck.", //EN
            "Glückwunsch, Sie haben das Tutorial abgeschlossen. Jetzt sind Sie bereit, die Welt in Angriff zu nehmen! Viel Glück.", //DE
            "Félicitations ! Vous avez terminé le didacticiel. Vous êtes désormais prêt à affronter le monde. Bonne chance !", //FR
            "Felicitaciones. Has finalizado el tutorial. ¡Ya estás preparado para enfrentarte al mundo! Buena suerte.", //ES
            "Complimenti, hai terminato il tutorial. Ora sei pronto a conquistare il mondo! Buona fortuna.", //IT
            "Parabéns, acabaste o tutorial. Agora estás pronto para enfrentar o mundo! Boa sorte."//PO
            },{//TUTORIAL_TRY_BLOCK_BALL_TOUCH
            "Try to block the ball. Swipe LEFT, RIGHT or UP to jump in the respective direction.", //EN
            "Versuchen Sie, den Ball abzublocken. Springen Sie per Fingerzug LINKS, RECHTS und NACH OBEN in die entsprechende Richtung.", //DE
            "Essayez de bloquer le ballon. Balayez l'écran vers la GAUCHE, la DROITE ou vers le HAUT selon la direction souhaitée.", //FR
            "Intenta bloquear el balón. Toca sobre la IZQUIERDA, la DERECHA o ARRIBA para saltar en la dirección respectiva.", //ES
            "Prova a bloccare la palla. Sposta il dito verso SINISTRA, DESTRA o SU per saltare nella rispettiva direzione.", //IT
            "Tenta bloquear a bola. Pressiona ESQUERDA, DIREITA ou CIMA para saltar para as direcções respectivas."//PO
             },{//TUTORIAL_TO_KICK_BALL
            "To kick the ball, swipe the screen in the direction you want to kick the ball.", //EN
            "Kicken Sie den Ball per Fingerzug auf der Bildfläche in die gewünschte Flugrichtung.", //DE
            "Pour tirer, balayez l'écran dans la direction souhaitée.", //FR
            "Para patear el balón, toca la pantalla donde desees que se dirija el balón.", //ES
            "Per calciare la palla, sposta il dito sullo schermo nella direzione in cui desideri calciare la palla.", //IT
            "Para chutares a bola, pressiona o ecrã na direcção que pretendes chutar a bola."//PO
            },{//TUTORIAL_THE_LONGER_THE_SWIPE
            "The longer the swipe, the more powerful your kick is. Power controls the height and distance of your kick.", //EN
            "Je länger der Fingerzug, desto stärker wird Ihr Schuss. „Kraft” steuert die Höhe und Entfernung Ihres Schusses.", //DE
            "Plus le balayage sera long, plus le tir sera puissant. Vous contrôlerez ainsi la hauteur et la distance de votre tir.", //FR
            "Cuanto más tiempo mantengas el dedo sobre la pantalla, más potente será el disparo. Con la potencia se controla la altura y la distancia del disparo.", //ES
            "Quanto più è lunga la traiettoria, più potente sarà il tiro. La potenza controlla l'altezza e la distanza del tiro.", //IT
            "Quanto mais longa for a pressão, mais poderoso será o teu pontapé. A potência controla a altura e a distância do teu pontapé."//PO
            },{//TUTORIAL_YOU_CAN_ADD_SPIN
            "You can add spin to your kick by swiping in an arc.", //EN
            "Sie können Ihren Schuss mit einem bogenförmigen Fingerzug andrehen.", //DE
            "Vous pouvez faire tourner le ballon en décrivant un arc de cercle à l'écran.", //FR
            "Puedes darle efecto al disparo haciendo una curva con el dedo.", //ES
            "Puoi aggiungere un effetto al tiro disegnando un arco.", //IT
            "Podes acrescentar um movimento rotativo ao teu pontapé ao deslizar num ângulo no ecrã."//PO       
            },{//TUTORIAL_WHEN_DEFENDING_TOUCH
            "When Defending, you will have a countdown before the ball is kicked.", //EN
            "Wenn Sie verteidigen, gibt es einen Countdown, ehe der Ball gekickt wird.", //DE
            "En défense, vous verrez un compte à rebours avant le tir.", //FR
            "Cuando defiendes, hay una cuenta regresiva antes de que se patee el balón. ", //ES
            "Quando usi il portiere, ci sarà un conto alla rovescia prima che la palla venga calciata.", //IT
            "Quando defenderes, irás ter uma contagem regressiva antes de chutares a bola."//PO
            },{//TUTORIAL_AFTER_THE_COUNTDOWN_TOUCH
            "After the countdown, the ball will be kicked. Swiping LEFT, RIGHT or UP will make the goalie jump in the respective direction.", //EN
            "Nach Ablauf des Countdowns wird der Ball gekickt. Per Fingerzug LINKS, RECHTS oder NACH OBEN springt der Torhüter in die entsprechende Richtung.", //DE
            "A la fin du décompte, le tireur essaiera de marquer. Vous pouvez déplacer le gardien vers la GAUCHE, la DROITE ou vers le HAUT.", //FR
            "Luego del conteo, se pateará el balón. Si tocas sobre la IZQUIERDA, la DERECHA o ARRIBA, el arquero saltará en la dirección respectiva.", //ES
            "Dopo il conto alla rovescia, la palla sarà calciata. Sposta il dito verso SINISTRA, DESTRA o SU per far saltare il portiere nella rispettiva direzione", //IT
            "Depois da contagem regressiva, a bola será chutada. Ao pressionares ESQUERDA, DIREITA ou CIMA fazes o guarda-redes saltar na direcção respectiva."//PO
            
            }
            
        };
        
       
        
        /**
         * This is a flat array indexed by language column alone. It sits outside MENU_ITEM, so
         * none of the MENU_ITEM_* constants reach it, and MENU_ITEMGMG[4] is "Altri Giochi".
         */
        public final static String[] MENU_ITEMGMG = {
                "More Games",//EN
                "Weitere Spiele", //DE
                "Plus d'appplications", //FR
                "Más Juegos", //ES
                "Altri Giochi",//IT
                "Mais Jogos"//PO
        };  
        
        
        /**
         * Values 0 to 4 are the rows of MENU_ITEM in written order. For example,
         * MENU_ITEM[MENU_ITEM_SETTINGS][2] is row 2, French column, which gives "Réglages". That
         * row holds the same six strings as BUTTON row BUTTON_SETTINGS, but as a separate copy.
         */
        public final static int MENU_ITEM_START_GAM = 0;
        public final static int MENU_ITEM_TRAINING = 1;
        public final static int MENU_ITEM_SETTINGS = 2;
        public final static int MENU_ITEM_NSTRCTONS = 3;
        public final static int MENU_ITEM_ABOUT = 4;
        
        /**
		 * this uses the constants listed above
		 */        
        public final static String[][] MENU_ITEM = {
                {"Play", "Neues Spiel", "Jeu", "Jugar", "Gioca", "Jogar"},
                {"Training", "Ausbildung", "Formation", "Formación", "Formazione", "Treinamento"},
                {"Settings", "Einstellungen", "Réglages", "Configuración", "Impostazioni", "Configurações"},
                {"Instructions", "Anleitung", "Instructions","Instrucciones","Istruzioni", "Instruções"},
                {"About", "Über uns", "Apropos", "Acerca de", "Info", "Sobre"}
        };
        
        /**
         * This is a separate button numbering from 0 to 6 whose values overlap the BUTTON_*
         * constants below but mean different rows. For example, GAME_BUTTON_YES is 4, the same
         * value as BUTTON_EXIT, so BUTTON[GAME_BUTTON_YES][0] would yield "Exit". The two schemes
         * must not be mixed.
         */
        public final static int GAME_BUTTON_NEXT = 0;
        public final static int GAME_BUTTON_SKIP = 1;
        public final static int GAME_BUTTON_RECORD = 2;
        public final static int GAME_BUTTON_STOP = 3;
        public final static int GAME_BUTTON_YES = 4;
        public final static int GAME_BUTTON_NO = 5;
        public final static int GAME_BUTTON_MENU = 6;
        
        /**
         * Values 0 to 5 are the six rows of GAME_STRINGS, all written in upper case. For example,
         * GAME_STRINGS[GAME_SEMI_FINALS][3] is row 3, Spanish column, which gives "SEMI FINALES".
         */
        public final static int GAME_COUNTRY_SELECT = 0;
        public final static int GAME_GROUP_ROUND = 1;
        public final static int GAME_QUARTER_FINALS = 2;
        public final static int GAME_SEMI_FINALS = 3;
        public final static int GAME_FINAL = 4;
        public final static int GAME_MATCH = 5;

        /**
		 * this uses the constants listed above
		 * ENGLISH - DEUTSCH - FRENCH - SPANISH - ITALIAN - PORTUGESE
		 */        
        public final static String[][] GAME_STRINGS = {
                {"COUNTRY SELECT", "LAND WÄHLEN", "CHOISIR LE PAYS", "SELECCIONE EL PAÍS", "SELEZIONA PAESE", "SELECIONE O PAÍS"},
                {"GROUP ROUND", "GROUP-RUNDE", "JOURNÉE", "GRUPO DE RONDA", "GRUPPO ROUND", "GRUPO REDONDA"},
                {"QUARTER FINALS", "VIERTELFINALE", "QUART DE FINALS", "CUARTOS DE FINAL", "QUARTI DI FINALE", "QUARTER FINALS"},
                {"SEMI FINALS", "SEMI FINALS", "DEMIE FINALES","SEMI FINALES","SEMI FINALS","SEMI FINALS"},
                {"FINAL", "GRAND FINAL", "FINALE", "GRAN FINAL","GRAND FINAL", "GRAND FINAL"},
                {"MATCH", "MATCH", "MATCH", "PARTIDO", "PARTITA", "PARTIDA"}

        };
        
        /**
         * The rows are indexed by GAME_CONTINUE (0) and GAME_NEW (1), declared just below; their
         * position after the table does not matter because the table never refers to them. For
         * example, GAME_MENU[GAME_NEW][4] is "Nuovo gioco".
         */
        public final static String[][] GAME_MENU = {
                {"Continue", "Weiter", "Suite", "Seguir", "Continua", "Continuar"},
                {"New Game", "Neues Spiel", "Nouveau jeu", "Nuevo Juego","Nuovo gioco", "Novo Jogo"}
        };
        
        public final static int GAME_CONTINUE = 0;
        public final static int GAME_NEW = 1;
        
        
        /**
         * Values 0 to 2 are the rows of SETTINGS_ITEM, holding the labels Sound, Vibrate and
         * Difficulty. The displayed values live in separate tables, SETTINGS_ON_OFF and
         * SETTINGS_DIFFICULTY, with their own row constants below.
         */
        public final static int SETTINGS_ITEM_SOUND = 0;
        public final static int SETTINGS_ITEM_VIBRATION = 1;
        public final static int SETTINGS_ITEM_DIFFICULTY = 2;
        
        /**
         * On is row 0 and Off is row 1, so a boolean flag maps true to 0, not 1, when picking a
         * label. For example, SETTINGS_ON_OFF[SETTINGS_OFF][1] is "Aus". The French, Spanish and
         * Italian columns use yes/no words ("Oui"/"Non", "Si"/"No") rather than on/off words.
         */
        public final static int SETTINGS_ON = 0;
        public final static int SETTINGS_OFF = 1;
        
        /**
         * The difficulty rows ascend from easiest (0) to hardest (2), so a larger value means a
         * harder setting. For example, SETTINGS_DIFFICULTY[SETTINGS_HARD][2] is "Difficile".
         */
        public final static int SETTINGS_EASY = 0;
        public final static int SETTINGS_NORMAL = 1;
        public final static int SETTINGS_HARD= 2;
        
        /**
		 * this uses the constants listed above
		 * ENGLISH - DEUTSCH - FRENCH - SPANISH - ITALIAN - PORTUGESE
		 */         
        public final static String[][] SETTINGS_ITEM = {
                {"Sound", "Klang", "Son", "Sonido", "Suono", "Som"},
                {"Vibrate", "Vibrieren", "Vibrer", "Vibrar", "Vibrare", "Vibrar"},
                {"Difficulty", "Schwierigkeit", "Difficulté", "Dificultad", "Difficoltà", "Dificuldade"}
        };
        
        
        /**
		 * this uses the constants listed above
		 * ENGLISH - DEUTSCH - FRENCH - SPANISH - ITALIAN - PORTUGESE
		 */          
        
        public final static String[][] SETTINGS_ON_OFF = {
                {"On", "An", "Oui", "Si","Si", "On"},
                {"Off", "Aus", "Non", "No","No", "Off"}
        };
        
         /**
		 * this uses the constants listed above
		 * ENGLISH - DEUTSCH - FRENCH - SPANISH - ITALIAN - PORTUGESE
		 */ 
        
        public final static String[][] SETTINGS_DIFFICULTY = {
                {"Easy", "Leicht", "Facile", "Fácil","Facile", "Fácil"},
                {"Normal", "Normal", "Normal", "Normal","Normale", "Normal"},
                {"Hard", "Schwierig", "Difficile", "Difícil","Difficile", "Difícil"}
        };
        
        /**
         * These two values are the rows of INGAME_MENU. For example,
         * INGAME_MENU[INGAME_MENU_MAINMENU][0] is "Main Menu" and
         * INGAME_MENU[INGAME_MENU_MAINMENU][1] is "Hauptmenü".
         */
        public final static int INGAME_MENU_RESUME = 0;
        public final static int INGAME_MENU_MAINMENU = 1;
        
                 /**
		 * this uses the constants listed above
		 */      
        public final static String[][] INGAME_MENU = {
                {"Resume Game", "Spiel fortsetzen", "Reprendre le jeu", "Continuar el juego", "Riprendi il gioco", "Voltar ao Jogo"},
                {"Main Menu", "Hauptmenü", "Menu principal", "Menú Principal", "Menu Principale", "Menu Principal"}
        };
        
        
        /**
         * Values 0 to 6 are the rows of BUTTON in written order. Row BUTTON_OK holds "OK" in all
         * six columns, so any language column returns the same text. For example,
         * BUTTON[BUTTON_EXIT][3] is row 4, Spanish column, which gives "Salida".
         */
        public final static int BUTTON_BACK = 0;
        public final static int BUTTON_OK = 1;
        public final static int BUTTON_CANCEL = 2;
        public final static int BUTTON_MENU = 3;
        public final static int BUTTON_EXIT = 4;
        public final static int BUTTON_SETTINGS = 5;
        public final static int BUTTON_RESUME = 6;
                 /**
		 * this uses the constants listed above
		 */         
        public final static String[][] BUTTON = {
                {"Back", "Zurück", "Retour", "Volver", "Indietro", "Voltar"},
                {"OK", "OK", "OK", "OK", "OK", "OK"},
                {"Cancel", "Abbrechen", "Annuler", "Cancelar", "Annulla", "Cancelar"},
 				{"Menu", "Menü", "Menu", "Menú", "Menu", "Menu"},
                {"Exit", "Beenden", "Fermer", "Salida", "Esci", "Sair"},
                {"Settings", "Einstellungen", "Réglages", "Configuración", "Impostazioni", "Configurações"},
                {"Resume", "Wieder aufnehmen", "Reprendre", "Reanudar","Riprendere", "Resumo"}

        };
        
        /**
         * Slot numbers 0 and 1 for the two players; they index none of the text tables here.
         */
        public final static int PLAYER_PLAYR_ON=0;
        public final static int PLAYER_PLAYR_TWO=1;
        /**
         * Each value is the position of a name in COUNTRY_SELECT, a single-language array whose
         * names are in alphabetical order, so it is read as COUNTRY_SELECT[constant]. For example,
         * COUNTRY_SELECT[COUNTRY_SELECT_NRTHRLANDS] is COUNTRY_SELECT[18], which gives
         * "Netherlands". The first four constants are declared out of numeric order, but the
         * values still cover 0 to 30 with no gaps for the 31 names. Inserting a name shifts every
         * later position, so each constant past the insertion point must then be renumbered.
         */
        public final static int COUNTRY_SELECT_NORTH_KORA=21;
        public final static int COUNTRY_SELECT_NRTHRLANDS=18;
        public final static int COUNTRY_SELECT_SOTH_AFRCA=27;
        public final static int COUNTRY_SELECT_SWISS=29;
        public final static int COUNTRY_SELECT_ALGERIA=0;
        public final static int COUNTRY_SELECT_ARGENTINA=1;
        public final static int COUNTRY_SELECT_AUSTRALIA=2;
        public final static int COUNTRY_SELECT_BRAZIL=3;
        public final static int COUNTRY_SELECT_CAMEROON=4;
        public final static int COUNTRY_SELECT_CHILE=5;
        public final static int COUNTRY_SELECT_COTDVOR=6;
        public final static int COUNTRY_SELECT_DENMARK=7;
        public final static int COUNTRY_SELECT_ENGLAND=8;
        public final static int COUNTRY_SELECT_FRANCE=9;
        public final static int COUNTRY_SELECT_GERMANY=10;
        public final static int COUNTRY_SELECT_GHANA=11;
        public final static int COUNTRY_SELECT_GREECE=12;
        public final static int COUNTRY_SELECT_HONDURAS=13;
        public final static int COUNTRY_SELECT_ITALY=14;
        public final static int COUNTRY_SELECT_JAPAN=15;
        public final static int COUNTRY_SELECT_KOREA=16;
        public final static int COUNTRY_SELECT_MEXICO=17;
        /**
         * Nigeria (20) is declared before New Zealand (19), but the values follow the array, where
         * "New Zealand" comes first alphabetically.
         */
        public final static int COUNTRY_SELECT_NIGERIA=20;
        public final static int COUNTRY_SELECT_NW_ZALAND=19;
        public final static int COUNTRY_SELECT_PARAGUAY=22;
        public final static int COUNTRY_SELECT_PORTUGAL=23;
        public final static int COUNTRY_SELECT_SERBIA=24;
        public final static int COUNTRY_SELECT_SLOVAKIA=25;
        public final static int COUNTRY_SELECT_SLOVENIA=26;
        /**
         * Spain (28) falls between South Africa (27) and Switzerland (29), which are both declared
         * near the top of this list.
         */
        public final static int COUNTRY_SELECT_SPAIN=28;
        /**
         * 30 is the last valid index, since COUNTRY_SELECT.length is 31.
         */
        public final static int COUNTRY_SELECT_USA=30;
        
          /**
		 * country names
		 */ 
        public final static String[] COUNTRY_SELECT= {
            "Algeria","Argentina","Australia","Brazil","Cameroon",
            "Chile","Cotedivoire","Denmark","England","France","Germany",
            "Ghana","Greece","Honduras","Italy","Japan","Korea","Mexico",
            "Netherlands","New Zealand","Nigeria","North Korea","Paraguay",
            "Portugal","Serbia","Slovakia","Slovenia","South Africa","Spain",
            "Switzerland","USA"};
        
        /**
         * Row 0 holds the titles wrapped in <b> markers, and row 1 holds the body text per
         * language. Each body entry joins a role heading with TUTORIAL_TEXT rows 11, 12 and 13,
         * then a second heading with rows 14 and 15, all taken from the same language column. The
         * English body starts "As a goal kicker^- To kick the ball, swipe the screen..." and later
         * reads "^As the goalie^- When Defending, ...". Array reads are not compile-time
         * constants, so the strings are built once when the interface initializes, and later
         * writes into TUTORIAL_TEXT do not change them.
         */
        public final static int INSTRUCTIONS_TITLE=0;
        /**
         * Row 1 carries both the kicker section and the goalie section inside a single string per
         * language.
         */
        public final static int INSTRUCTIONS_KICKER=1;
        public final static int INSTRUCTIONS_GOALIE=2;
        /**
		 * the instruction text reuses the touch tutorial texts, "^" starts a new line
		 * ENGLISH - DEUTSCH - FRENCH - SPANISH - ITALIAN - PORTUGESE
		 */         
        public final static String[][] INSTRUCTIONS = {
            {"<b>Instructions:<b/>","<b>Anleitung:<b/>","<b>Instructions:<b/>","<b>Instrucciones:<b/>","<b>Istruzioni:<b/>","<b>Instruções:<b/>"},
            {"As a goal kicker^- " + TUTORIAL_TEXT[TUTORIAL_TO_KICK_BALL][0] + "^- " + TUTORIAL_TEXT[TUTORIAL_THE_LONGER_THE_SWIPE][0]
                + "^- " + TUTORIAL_TEXT[TUTORIAL_YOU_CAN_ADD_SPIN][0] + "^As the goalie^- "
                + TUTORIAL_TEXT[TUTORIAL_WHEN_DEFENDING_TOUCH][0] + "^- " + TUTORIAL_TEXT[TUTORIAL_AFTER_THE_COUNTDOWN_TOUCH][0],//EN
                "Als Ziel kicker^- " + TUTORIAL_TEXT[TUTORIAL_TO_KICK_BALL][1] + "^- " + TUTORIAL_TEXT[TUTORIAL_THE_LONGER_THE_SWIPE][1]
                + "^- " + TUTORIAL_TEXT[TUTORIAL_YOU_CAN_ADD_SPIN][1] + "^Als der Torwart^- "
                + TUTORIAL_TEXT[TUTORIAL_WHEN_DEFENDING_TOUCH][1] + "^- " + TUTORIAL_TEXT[TUTORIAL_AFTER_THE_COUNTDOWN_TOUCH][1],//DE
                "En tant que tireur^- " + TUTORIAL_TEXT[TUTORIAL_TO_KICK_BALL][2] + "^- " + TUTORIAL_TEXT[TUTORIAL_THE_LONGER_THE_SWIPE][2]
                + "^- " + TUTORIAL_TEXT[TUTORIAL_YOU_CAN_ADD_SPIN][2] + "^En tant que gardien de but^- "
                + TUTORIAL_TEXT[TUTORIAL_WHEN_DEFENDING_TOUCH][2] + "^- " + TUTORIAL_TEXT[TUTORIAL_AFTER_THE_COUNTDOWN_TOUCH][2],//FR
                "Como él que hace el tiro penal^- " + TUTORIAL_TEXT[TUTORIAL_TO_KICK_BALL][3] + "^- " + TUTORIAL_TEXT[TUTORIAL_THE_LONGER_THE_SWIPE][3]
                + "^- " + TUTORIAL_TEXT[TUTORIAL_YOU_CAN_ADD_SPIN][3] + "^Como el arquero^- "
                + TUTORIAL_TEXT[TUTORIAL_WHEN_DEFENDING_TOUCH][3] + "^- " + TUTORIAL_TEXT[TUTORIAL_AFTER_THE_COUNTDOWN_TOUCH][3],//ES
                "Come obiettivo kicker^- " + TUTORIAL_TEXT[TUTORIAL_TO_KICK_BALL][4] + "^- " + TUTORIAL_TEXT[TUTORIAL_THE_LONGER_THE_SWIPE][4]
                + "^- " + TUTORIAL_TEXT[TUTORIAL_YOU_CAN_ADD_SPIN][4] + "^Come il portiere^- "
                + TUTORIAL_TEXT[TUTORIAL_WHEN_DEFENDING_TOUCH][4] + "^- " + TUTORIAL_TEXT[TUTORIAL_AFTER_THE_COUNTDOWN_TOUCH][4],//IT
                "Como objetivo kicker^- " + TUTORIAL_TEXT[TUTORIAL_TO_KICK_BALL][5] + "^- " + TUTORIAL_TEXT[TUTORIAL_THE_LONGER_THE_SWIPE][5]
                + "^- " + TUTORIAL_TEXT[TUTORIAL_YOU_CAN_ADD_SPIN][5] + "^Como o goleiro^- "
                + TUTORIAL_TEXT[TUTORIAL_WHEN_DEFENDING_TOUCH][5] + "^- " + TUTORIAL_TEXT[TUTORIAL_AFTER_THE_COUNTDOWN_TOUCH][5] //POR
            }
        };
        
          /**
		 * about text and dsclamer
		 */ 
        public final static int ABOUT_DSCLAMR=0;
        /**
         * Row ABOUT_DSCLAMR (0) holds the bold "About" titles, and row ABOUT_TEXT (1) holds the
         * credits text per language. In that text each "^" starts a new line, so a "^^" pair
         * produces an empty line between paragraphs.
         */
        public final static int ABOUT_TEXT=1;
        /**
		 * this uses the constants listed above
		 * ENGLISH - DEUTSCH - FRENCH - SPANISH - ITALIAN - PORTUGESE
		 */         
        public final static String[][] ABOUT = {
            {"<b>About:<b/>","<b>Über uns:<b/>","<b>Apropos:<b/>","<b>Acerca de:<b/>","<b>Info:<b/>","<b>Sobre:<b/>"},
            {"Penalty! has been developed by Kestrel Studio, a division of Bluefin Group.^^Copyright ©2010 Kestrel Studio.^^Lead Developer - Jordan Pike^Developer - Sam Ortiz^Concept - Chris Vale^Graphic Designer - Robin Hale^Graphic Designer - Lee Barton^Graphic Designer - Kim Foster",//EN
                "Penalty! Entwickelt von Kestrel Studio, ein Geschäftsbereich der Bluefin Group^^Copyright ©2010 Kestrel Studio.^^Lead Developer - Jordan Pike^Entwickler - Sam Ortiz^Konzept - Chris Vale^Graphic Designer - Robin Hale^Graphic Designer - Lee Barton^Graphic Designer - Kim Foster",//DE
                "Penalty! a été développé par Kestrel Studio, une division de Bluefin Group.^^Copyright ©2010 Kestrel Studio.^^Lead Developer - Jordan Pike^Promoteur - Sam Ortiz^Concept - Chris Vale^Graphic Designer - Robin Hale^Graphic Designer - Lee Barton^Graphic Designer - Kim Foster",//FR
                "Penalty! Desarrollado por Kestrel Studio, una división de Bluefin Group.^^Copyright ©2010 Kestrel Studio.^^Desarrollador principal - Jordan Pike^Desarrollador - Sam Ortiz^Concepto - Chris Vale^Diseñador gráfico - Robin Hale^Diseñador gráfico - Lee Barton^Diseñador gráfico - Kim Foster",//ES
                "Penalty! Sviluppato da Kestrel Studio, una divisione di Bluefin Group.^^Copyright ©2010 Kestrel Studio.^^Lead Developer - Jordan Pike^Sviluppatore - Sam Ortiz^Concetto - Chris Vale^Graphic Designer - Robin Hale^Graphic Designer - Lee Barton^Graphic Designer - Kim Foster",//IT
                "Penalty! Desarrollado por Kestrel Studio, uma divisão da Bluefin Group.^^Copyright ©2010 Kestrel Studio.^^Developer chumbo - Jordan Pike^Revelador - Sam Ortiz^Conceito - Chris Vale^Designer Gráfico - Robin Hale^Designer Gráfico - Lee Barton^Designer Gráfico - Kim Foster" //POR
            }
        };
}
