CREATE TABLE lessons (id INTEGER PRIMARY KEY, tbl INTEGER NOT NULL, title TEXT NOT NULL, content TEXT,
    audio TEXT, favorite INTEGER NOT NULL DEFAULT 0);
INSERT INTO lessons (tbl, title, content, audio) VALUES
(0, 'At the Cafe', 'A: A coffee, please.
B: Milk or sugar?', 'tone_a.wav'),
(0, 'Asking the Way', 'A: Where is the station?
B: Turn left at the bank.', 'tone_b.wav'),
(1, 'The Lost Key', 'Tom looked for his key. It was in his pocket.', 'tone_a.wav'),
(1, 'A Rainy Day', 'It rained, so Anna read a book.', 'tone_b.wav'),
(3, 'City Park Opens', 'A new park opened today.', 'tone_a.wav'),
(3, 'Weather Report', 'Tomorrow will be sunny and warm.', 'tone_b.wav'),
(4, 'Nice to meet you.', NULL, NULL),
(4, 'See you later.', NULL, NULL),
(5, 'Booking a Room', 'I would like a room for two nights.
Do you have a room with a view?
Breakfast is included.', NULL),
(5, 'At the Doctor', 'I have a headache.
How long have you felt ill?
Take this twice a day.', NULL),
(6, 'Break the ice', NULL, NULL),
(6, 'Piece of cake', NULL, NULL),
(7, 'Shopping', 'How much is this?
Can I pay by card?
Here is your receipt.', NULL),
(7, 'At the Bank', 'I want to open an account.
Please fill in this form.', NULL),
(8, 'Meet a Chef', 'Q: When did you start cooking?
A: When I was ten.', 'tone_a.wav'),
(8, 'Meet a Teacher', 'Q: What do you teach?
A: I teach music.', 'tone_b.wav'),
(9, 'apple', NULL, NULL),
(9, 'window', NULL, NULL),
(10, 'The TH Sound', 'think
this
three', NULL),
(10, 'Long and Short I', 'ship
sheep
bit
beat', NULL),
(11, 'twelve', NULL, NULL),
(11, 'thirty', NULL, NULL),
(12, 'Good morning', NULL, NULL),
(12, 'How are you?', NULL, NULL),
(13, 'What time is it?', NULL, NULL),
(13, 'Where do you live?', NULL, NULL),
(14, 'At the Airport', 'Where is the check-in desk?
My flight is delayed.
Window seat, please.', NULL),
(14, 'In a Taxi', 'To the city centre, please.
How long will it take?', NULL),
(15, 'bread', NULL, NULL),
(15, 'cheese', NULL, NULL),
(16, 'mother', NULL, NULL),
(16, 'cousin', NULL, NULL),
(17, 'cloudy', NULL, NULL),
(17, 'windy', NULL, NULL),
(18, 'to listen', NULL, NULL),
(18, 'to speak', NULL, NULL),
(19, 'Present Simple', 'For habits: I walk to work.', NULL),
(19, 'Past Simple', 'For finished actions: I walked to work.', NULL),
(20, 'The Old Bridge', 'The bridge is two hundred years old.', NULL),
(20, 'A Day at the Sea', 'We swam and watched the boats.', NULL),
(21, 'Listen Every Day', 'Ten minutes a day is enough.', NULL),
(21, 'Repeat Aloud', 'Say each sentence after the speaker to train your ear.', NULL),
(22, 'borrow', 'to take something and give it back later', NULL),
(22, 'journey', 'a trip from one place to another', NULL),
(23, 'Learning Habits', 'Host: Today we talk about habits.', 'tone_a.wav'),
(23, 'Travel Stories', 'Host: Our guest visited Canada.', 'tone_b.wav');
